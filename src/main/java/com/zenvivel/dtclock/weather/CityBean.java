/*
 * Holds a city lookup result as plain mutable objects. The top level is an envelope with a status
 * code, a timestamp and a list of DataBean entries. Each entry nests an administrative area, a
 * parent city, a time zone, a region, a country, a geographic position with elevation in two unit
 * systems, and supplemental areas. Nothing is computed: each getter returns its stored field and
 * each setter replaces it, so lists and nested objects are shared by reference with whoever set
 * them. Unset fields keep Java defaults: null for objects and strings, 0 for numbers and false for
 * booleans.
 */
package com.zenvivel.dtclock.weather;

import java.util.List;

public class CityBean {

    /**
     * DictionaryArrayBean declares no fields, so this holds only whether an object was set; any
     * content it might have had is not kept.
     */
    private DictionaryArrayBean dictionaryArray;
    /**
     * Stored as given. Nothing here compares it against a success value, so callers must interpret
     * it themselves.
     */
    private int statusCode;
    /**
     * A 32-bit int holds values only up to 2,147,483,647. A millisecond count such as
     * 1,700,000,000,000 does not fit here.
     */
    private int timeStamp;
    /**
     * Null when never set, which is distinct from an empty list. getData returns this same list
     * object, so changes made through it show up here.
     */
    private List<DataBean> data;

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DictionaryArrayBean {
    }

    /**
     * One city entry. Its field names start with capitals, unlike the envelope above, so any
     * mapping that binds by field name depends on this exact spelling. Renaming a field changes
     * what it binds to.
     */
    public static class DataBean {
        private AdministrativeAreaBean AdministrativeArea;
        private ParentCityBean ParentCity;
        private String LocalizedName;
        /**
         * Defaults to 0 when unset, so a real rank of 0 cannot be told apart from a missing one.
         */
        private int Rank;
        /**
         * The getter isIsAlias is formed as "is" plus this field name. Keep that pairing if the
         * field is renamed.
         */
        private boolean IsAlias;
        private String Type;
        private TimeZoneBean TimeZone;
        /**
         * An int defaulting to 0. No code here checks or compares versions.
         */
        private int Version;
        /**
         * Kept as text, so postal codes with leading zeros or letters, such as "01234", survive
         * unchanged; a numeric type would drop the zero.
         */
        private String PrimaryPostalCode;
        private RegionBean Region;
        private CountryBean Country;
        private GeoPositionBean GeoPosition;
        /**
         * String identifier for this entry. ParentCityBean has its own Key field, so take care to
         * read the right one when walking the tree.
         */
        private String Key;
        private String EnglishName;
        /**
         * Each area carries its own Level. List order is kept exactly as set, and nothing here
         * sorts by Level.
         */
        private List<SupplementalAdminAreasBean> SupplementalAdminAreas;
        /**
         * Plain strings with no meaning attached here. Null and empty lists are both possible and
         * are kept apart.
         */
        private List<String> DataSets;

        public AdministrativeAreaBean getAdministrativeArea() {
            return AdministrativeArea;
        }

        public void setAdministrativeArea(AdministrativeAreaBean AdministrativeArea) {
            this.AdministrativeArea = AdministrativeArea;
        }

        public ParentCityBean getParentCity() {
            return ParentCity;
        }

        public void setParentCity(ParentCityBean ParentCity) {
            this.ParentCity = ParentCity;
        }

        public String getLocalizedName() {
            return LocalizedName;
        }

        public void setLocalizedName(String LocalizedName) {
            this.LocalizedName = LocalizedName;
        }

        public int getRank() {
            return Rank;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public boolean isIsAlias() {
            return IsAlias;
        }

        public void setIsAlias(boolean IsAlias) {
            this.IsAlias = IsAlias;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public TimeZoneBean getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(TimeZoneBean TimeZone) {
            this.TimeZone = TimeZone;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public String getPrimaryPostalCode() {
            return PrimaryPostalCode;
        }

        public void setPrimaryPostalCode(String PrimaryPostalCode) {
            this.PrimaryPostalCode = PrimaryPostalCode;
        }

        public RegionBean getRegion() {
            return Region;
        }

        public void setRegion(RegionBean Region) {
            this.Region = Region;
        }

        public CountryBean getCountry() {
            return Country;
        }

        public void setCountry(CountryBean Country) {
            this.Country = Country;
        }

        public GeoPositionBean getGeoPosition() {
            return GeoPosition;
        }

        public void setGeoPosition(GeoPositionBean GeoPosition) {
            this.GeoPosition = GeoPosition;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getEnglishName() {
            return EnglishName;
        }

        public void setEnglishName(String EnglishName) {
            this.EnglishName = EnglishName;
        }

        public List<SupplementalAdminAreasBean> getSupplementalAdminAreas() {
            return SupplementalAdminAreas;
        }

        public void setSupplementalAdminAreas(List<SupplementalAdminAreasBean> SupplementalAdminAreas) {
            this.SupplementalAdminAreas = SupplementalAdminAreas;
        }

        public List<String> getDataSets() {
            return DataSets;
        }

        public void setDataSets(List<String> DataSets) {
            this.DataSets = DataSets;
        }

        /**
         * ID and CountryID are strings, so codes keep their exact text. Level is an int that reads
         * 0 when unset.
         */
        public static class AdministrativeAreaBean {
            private String ID;
            private String LocalizedName;
            private String EnglishName;
            private int Level;
            private String LocalizedType;
            private String EnglishType;
            private String CountryID;

            public String getCountryID() {
                return CountryID;
            }

            /**
             * The field is assigned without this because the parameter countryId differs in case
             * from the field CountryID. If the parameter were renamed to CountryID, this line
             * would assign the parameter to itself and the field would stay null.
             */
            public void setCountryID(String countryId) {
                CountryID = countryId;
            }

            public String getLocalizedType() {
                return LocalizedType;
            }

            public void setLocalizedType(String LocalizedType) {
                this.LocalizedType = LocalizedType;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String LocalizedName) {
                this.LocalizedName = LocalizedName;
            }

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getEnglishType() {
                return EnglishType;
            }

            public void setEnglishType(String EnglishType) {
                this.EnglishType = EnglishType;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String EnglishName) {
                this.EnglishName = EnglishName;
            }
        }

        /**
         * Holds only a key and two names, with no nested objects, so a parent city reaches just
         * one level up; its own parent is not represented.
         */
        public static class ParentCityBean {
            private String Key;
            private String LocalizedName;
            private String EnglishName;

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String LocalizedName) {
                this.LocalizedName = LocalizedName;
            }

            public String getKey() {
                return Key;
            }

            public void setKey(String Key) {
                this.Key = Key;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String EnglishName) {
                this.EnglishName = EnglishName;
            }
        }

        /**
         * Code and Name are free text. Nothing ties them to GmtOffset or IsDaylightSaving, so all
         * four can disagree if set separately.
         */
        public static class TimeZoneBean {
            private String Code;
            private String Name;
            /**
             * A double, so fractional offsets are kept exactly. For example, 5.5 stays 5.5,
             * whereas an int field would truncate it to 5.
             */
            private double GmtOffset;
            /**
             * Defaults to false when unset, so a missing value reads the same as "no daylight
             * saving".
             */
            private boolean IsDaylightSaving;

            public double getGmtOffset() {
                return GmtOffset;
            }

            public void setGmtOffset(double GmtOffset) {
                this.GmtOffset = GmtOffset;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public boolean isIsDaylightSaving() {
                return IsDaylightSaving;
            }

            public void setIsDaylightSaving(boolean IsDaylightSaving) {
                this.IsDaylightSaving = IsDaylightSaving;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }

        /**
         * Same three-field shape as CountryBean, namely an ID plus localized and English names.
         * They are kept as separate types so a region cannot be stored where a country is
         * expected.
         */
        public static class RegionBean {
            private String ID;
            private String LocalizedName;
            private String EnglishName;

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String LocalizedName) {
                this.LocalizedName = LocalizedName;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String EnglishName) {
                this.EnglishName = EnglishName;
            }
        }

        /**
         * Country counterpart of RegionBean. The ID is text with no validation.
         */
        public static class CountryBean {
            private String ID;
            private String LocalizedName;
            private String EnglishName;

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String LocalizedName) {
                this.LocalizedName = LocalizedName;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String EnglishName) {
                this.EnglishName = EnglishName;
            }
        }

        /**
         * Latitude and Longitude are doubles with no range check. Unset values read 0.0, which is
         * a real coordinate, so a missing position cannot be told apart from the point 0,0.
         */
        public static class GeoPositionBean {
            private ElevationBean Elevation;
            private double Latitude;
            private double Longitude;

            public ElevationBean getElevation() {
                return Elevation;
            }

            public void setElevation(ElevationBean Elevation) {
                this.Elevation = Elevation;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double Latitude) {
                this.Latitude = Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double Longitude) {
                this.Longitude = Longitude;
            }

            /**
             * Holds the same elevation twice, once per unit system, each with its own Value, Unit
             * and UnitType. Nothing here keeps the two consistent, so setting one does not update
             * the other.
             */
            public static class ElevationBean {
                private MetricBean Metric;
                private ImperialBean Imperial;

                public MetricBean getMetric() {
                    return Metric;
                }

                public void setMetric(MetricBean Metric) {
                    this.Metric = Metric;
                }

                public ImperialBean getImperial() {
                    return Imperial;
                }

                public void setImperial(ImperialBean Imperial) {
                    this.Imperial = Imperial;
                }

                /**
                 * UnitType is an int code stored beside the Unit text. No code here maps between
                 * the two, so keep them in step when setting.
                 */
                public static class MetricBean {
                    private double Value;
                    private String Unit;
                    private int UnitType;

                    public int getUnitType() {
                        return UnitType;
                    }

                    public void setUnitType(int UnitType) {
                        this.UnitType = UnitType;
                    }

                    public double getValue() {
                        return Value;
                    }

                    public void setValue(double Value) {
                        this.Value = Value;
                    }

                    public String getUnit() {
                        return Unit;
                    }

                    public void setUnit(String Unit) {
                        this.Unit = Unit;
                    }
                }

                /**
                 * Same layout as MetricBean but a distinct type, so the compiler rejects swapping
                 * metric and imperial data.
                 */
                public static class ImperialBean {
                    private double Value;
                    private String Unit;
                    private int UnitType;

                    public int getUnitType() {
                        return UnitType;
                    }

                    public void setUnitType(int UnitType) {
                        this.UnitType = UnitType;
                    }

                    public double getValue() {
                        return Value;
                    }

                    public void setValue(double Value) {
                        this.Value = Value;
                    }

                    public String getUnit() {
                        return Unit;
                    }

                    public void setUnit(String Unit) {
                        this.Unit = Unit;
                    }
                }
            }
        }

        /**
         * Level is an int that reads 0 when unset. Entries carry no ID or key of their own, only
         * names and a level.
         */
        public static class SupplementalAdminAreasBean {
            private int Level;
            private String LocalizedName;
            private String EnglishName;

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setLocalizedName(String LocalizedName) {
                this.LocalizedName = LocalizedName;
            }

            public int getLevel() {
                return Level;
            }

            public void setLevel(int Level) {
                this.Level = Level;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public void setEnglishName(String EnglishName) {
                this.EnglishName = EnglishName;
            }
        }
    }
}
