/*
 * Models a city-lookup reply as nested mutable beans: a status string and a list of ResultBean,
 * each holding a list of LocationsBean. A LocationsBean describes one match with a key, type,
 * localized and English names, region and time zone. Its country and administrative-area beans
 * declare no fields. Nothing here performs a lookup: each accessor reads or overwrites a single
 * field, leaving unset references null and Version and GmtOffset at 0.
 */
package com.zenvivel.dtclock.weather;

import java.util.List;

public class WeatherCityId {


    /**
     * status : success
     */
    private String status;
    /**
     * Two levels of lists sit between this bean and a location, so reaching the first match means
     * result, then the first ResultBean, then its locations, checking each step for null or empty.
     */
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set, and may be empty when a result carries no matches.
         */
        private List<LocationsBean> locations;

        public List<LocationsBean> getLocations() {
            return locations;
        }

        public void setLocations(List<LocationsBean> locations) {
            this.locations = locations;
        }

        public static class LocationsBean {

            private int Version;
            /**
             * Held as text, so no numeric range or format is enforced on it.
             */
            private String Key;
            private String Type;
            private String LocalizedName;
            private String EnglishName;
            private RegionBean Region;
            private CountryBean Country;
            private AdministrativeAreaBean AdministrativeArea;
            private TimeZoneBean TimeZone;
            /**
             * The wildcard element type means callers can read entries only as Object and cannot
             * add typed elements.
             */
            private List<?> SupplementalAdminAreas;

            public int getVersion() {
                return Version;
            }

            public void setVersion(int  version) {
                Version = version;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String key) {
                Key = key;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public RegionBean getRegion() {
                return Region;
            }

            public void setRegion(RegionBean region) {
                Region = region;
            }

            public CountryBean getCountry() {
                return Country;
            }

            public void setCountry(CountryBean country) {
                Country = country;
            }

            public AdministrativeAreaBean getAdministrativeArea() {
                return AdministrativeArea;
            }

            public void setAdministrativeArea(AdministrativeAreaBean administrativeArea) {
                AdministrativeArea = administrativeArea;
            }

            public TimeZoneBean getTimeZone() {
                return TimeZone;
            }

            public void setTimeZone(TimeZoneBean timeZone) {
                TimeZone = timeZone;
            }


            public List<?> getSupplementalAdminAreas() {
                return SupplementalAdminAreas;
            }

            public void setSupplementalAdminAreas(List<?> supplementalAdminAreas) {
                SupplementalAdminAreas = supplementalAdminAreas;
            }

            /**
             * Holds three strings; the comment below shows sample values, and any may be null when
             * absent.
             */
            public static class RegionBean {
                /**
                 * ID : ASI
                 * LocalizedName : 亚洲
                 * EnglishName : Asia
                 */

                private String ID;
                private String LocalizedName;
                private String EnglishName;

                public String getID() {
                    return ID;
                }

                /**
                 * The parameter shares the field's name, so "this." is required here; without it
                 * the assignment would only overwrite the parameter.
                 */
                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getLocalizedName() {
                    return LocalizedName;
                }

                public void setLocalizedName(String LocalizedName) {
                    this.LocalizedName = LocalizedName;
                }

                public String getEnglishName() {
                    return EnglishName;
                }

                public void setEnglishName(String EnglishName) {
                    this.EnglishName = EnglishName;
                }
            }

            /**
             * Declares no fields, so country details have nowhere to be kept; getCountry yields
             * only an empty object or null.
             */
            public static class CountryBean {


            }

            /**
             * Declares no fields, so administrative-area details are likewise dropped.
             */
            public static class AdministrativeAreaBean {

            }

            public static class TimeZoneBean {
                /**
                 * Code : +8
                 * GmtOffset : 8
                 */

                private String Code;
                private String Name;
                /**
                 * An int holds only whole hours, so a fractional offset cannot be represented in
                 * this field while Code can still carry it as text.
                 */
                private int GmtOffset;

                public String getCode() {
                    return Code;
                }

                /**
                 * As in RegionBean, parameters shadow the fields, so each setter here needs
                 * "this." to take effect.
                 */
                public void setCode(String Code) {
                    this.Code = Code;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public int getGmtOffset() {
                    return GmtOffset;
                }

                public void setGmtOffset(int GmtOffset) {
                    this.GmtOffset = GmtOffset;
                }

            }
        }
    }
}
