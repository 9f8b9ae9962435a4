/*
 * Holds request parameters as a list of NormalEntity entries, each carrying language, a connect
 * key and coordinates as strings. It only stores and returns values; nothing validates or converts
 * them.
 */
package com.zenvivel.dtclock.weather;

import java.util.List;

public class CitySearchByCoRequestGson {

    private List<NormalEntity> Normal;

    public void setNormal(List<NormalEntity> Normal) {
        this.Normal = Normal;
    }

    public List<NormalEntity> getNormal() {
        return Normal;
    }

    /**
     * Coordinates are kept as text, so their precision and format are exactly what the caller set,
     * with no numeric parsing or range check.
     */
    public static class NormalEntity {
        private String language;
        private String connectKey;
        private String longitude;
        private String latitude;

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setConnectKey(String connectKey) {
            this.connectKey = connectKey;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLanguage() {
            return language;
        }

        public String getConnectKey() {
            return connectKey;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
