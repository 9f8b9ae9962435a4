/*
 * Wraps a list of NormalEntity request-parameter records under the capitalized field Normal.
 * NormalEntity holds the same ten string parameters as RequestInfoImp but has no setters, so its
 * values are fixed once constructed or filled by reflection.
 */
package com.zenvivel.dtclock.weather;

import java.util.List;

public class WeatherRequestGson {

    /**
     * Null until setNormal is called; the capital N is kept as the field name.
     */
    private List<NormalEntity> Normal;

    public void setNormal(List<NormalEntity> normal) {
        this.Normal = normal;
    }

    public List<NormalEntity> getNormal() {
        return Normal;
    }

    public static class NormalEntity {

        private String city;
        private String cityId;
        private String language;
        private String unit;
        private String connectKey;
        private String longitude;
        private String latitude;
        private String futureCount;
        private String showAlarm;
        /**
         * Spelled simCounty here but simCountry in RequestInfoImp, so a name-based mapper would
         * read and write the key "simCounty" for this class.
         */
        private String simCounty;

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getLanguage() {
            return language;
        }

        public String getUnit() {
            return unit;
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

        public String getFutureCount() {
            return futureCount;
        }

        public String getShowAlarm() {
            return showAlarm;
        }

        public String getSimCounty() {
            return simCounty;
        }

        /**
         * Package-private and leaves every field null; a reflection-based library can use it to
         * create instances before filling fields directly.
         */
        NormalEntity(){

        }

        /**
         * Stores all ten values as given, with no checks; passing null leaves that getter
         * returning null.
         */
        public NormalEntity(String city, String cityId, String language, String unit, String connectKey, String longitude, String latitude, String futureCount, String showAlarm, String simCounty) {
            this.city = city;
            this.cityId = cityId;
            this.language = language;
            this.unit = unit;
            this.connectKey = connectKey;
            this.longitude = longitude;
            this.latitude = latitude;
            this.futureCount = futureCount;
            this.showAlarm = showAlarm;
            this.simCounty = simCounty;
        }
    }
}
