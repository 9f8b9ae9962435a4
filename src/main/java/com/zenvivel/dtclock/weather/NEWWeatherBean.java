/*
 * Holds a current-weather reply as plain mutable data: a status code and integer time stamp at the
 * top, a list of DataBean readings, and an empty DictionaryArrayBean. Each DataBean carries one
 * observation. Its source sits in LocalSourceBean and its temperature is split into metric and
 * imperial readings under TemperatureBean. No method computes or checks anything: each getter
 * returns its field and each setter overwrites it, so unset references stay null, ints 0 and
 * booleans false. Field names keep their capitalized spelling, which a reflection-based mapper
 * would match as the keys.
 */
package com.zenvivel.dtclock.weather;

import java.util.List;

/**
 * 当前天气信息Bean
 *
 */
public class NEWWeatherBean {

    private int statusCode;
    /**
     * Stored as a 32-bit int, so it only holds values up to 2147483647; a larger time value cannot
     * be represented here.
     */
    private int timeStamp;
    /**
     * Stays null until setData is called, so callers must check it before indexing or iterating.
     */
    private List<DataBean> data;
    private DictionaryArrayBean dictionaryArray;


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


    /**
     * One observation entry; its fields start with capital letters, and setters assign them
     * without "this." because the lowercase parameter names do not shadow them.
     */
    public static class DataBean {

        /**
         * Same int range limit as timeStamp in the outer bean.
         */
        private int EpochTime;
        private int WeatherIcon;
        private String Link;
        private String MobileLink;
        private LocalSourceBean LocalSource;
        private String WeatherText;
        private boolean IsDayTime;
        private String LocalObservationDateTime;
        /**
         * Kept as a String rather than a number, so callers must parse it before doing any
         * arithmetic and handle null or non-numeric text.
         */
        private String RelativeHumidity;
        private boolean HasPrecipitation;



        /**
         * Null until set; when present it may hold a metric reading, an imperial reading, or both,
         * each of which may itself be null.
         */
        private TemperatureBean Temperature;

        public TemperatureBean getTemperature() {
            return Temperature;
        }

        public void setTemperature(TemperatureBean temperature) {
            Temperature = temperature;
        }


        public boolean isHasPrecipitation() {
            return HasPrecipitation;//是否有降水
        }

        public void setHasPrecipitation(boolean hasPrecipitation) {
            HasPrecipitation = hasPrecipitation;
        }


        public String getRelativeHumidity() {
            return RelativeHumidity;  //湿度
        }

        public void setRelativeHumidity(String relativeHumidity) {
            RelativeHumidity = relativeHumidity;
        }


        public String getLocalObservationDateTime() {
            return LocalObservationDateTime;  //观测时间
        }

        public void setLocalObservationDateTime(String localObservationDateTime) {
            LocalObservationDateTime = localObservationDateTime;
        }

        /**
         * The getter name is the "is" prefix joined to the field name IsDayTime, giving
         * isIsDayTime; renaming either would change bean-style property access.
         */
        public boolean isIsDayTime() {
            return IsDayTime;
        }

        public void setIsDayTime(boolean isDayTime) {
            IsDayTime = isDayTime;
        }

        public String getWeatherText() {
            return WeatherText;   //晴 多云 雨 阴 雪
        }

        public void setWeatherText(String weatherText) {
            WeatherText = weatherText;
        }



        public LocalSourceBean getLocalSource() {
            return LocalSource;
        }

        public void setLocalSource(LocalSourceBean localSource) {
            LocalSource = localSource;
        }


        public int getEpochTime() {
            return EpochTime;
        }

        public void setEpochTime(int epochTime) {
            EpochTime = epochTime;
        }

        public int getWeatherIcon() {
            return WeatherIcon;
        }

        public void setWeatherIcon(int weatherIcon) {
            WeatherIcon = weatherIcon;
        }

        public String getLink() {  //详细天气地址
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }

        public String getMobileLink() {  //详细天气地址(移动端)
            return MobileLink;
        }

        public void setMobileLink(String mobileLink) {
            MobileLink = mobileLink;
        }


        /**
         * Describes where the observation came from; Id defaults to 0 and both strings to null
         * when absent.
         */
        public static class LocalSourceBean {

            private int Id;
            private String WeatherCode;
            private String Name;

            public String getWeatherCode() {
                return WeatherCode;
            }

            public void setWeatherCode(String weatherCode) {
                WeatherCode = weatherCode;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }
        }

        /***********Temperture单位**************************/

        public static class TemperatureBean {

            /**
             * Metric and Imperial are independent fields; setting one never fills or converts the
             * other.
             */
            private MetricBean Metric;

            public MetricBean getMetric() {
                return Metric;
            }

            public void setMetric(MetricBean metric) {
                Metric = metric;
            }

            public ImperialBean getImperial() {
                return Imperial;
            }

            public void setImperial(ImperialBean imperial) {
                Imperial = imperial;
            }

            /**
             * Declared after its accessors; field order has no effect on behaviour here.
             */
            private ImperialBean Imperial;


            public static class ImperialBean {

                /**
                 * Value, UnitType and Unit are stored separately, and nothing checks that the unit
                 * text agrees with the numeric unit code.
                 */
                private double Value;
                private int UnitType;
                private String Unit;

                public int getUnitType() {
                    return UnitType;
                }

                public void setUnitType(int unitType) {
                    UnitType = unitType;
                }

                public double getValue() {
                    return Value;
                }

                public void setValue(double value) {
                    Value = value;
                }

                public String getUnit() {
                    return Unit;
                }

                public void setUnit(String unit) {
                    Unit = unit;
                }
            }

            public static class MetricBean {

                /**
                 * Same three-part layout as ImperialBean; the two classes are separate types, so
                 * one cannot be passed where the other is expected.
                 */
                private double Value;
                private int UnitType;
                private String Unit;

                public int getUnitType() {
                    return UnitType;
                }

                public void setUnitType(int unitType) {
                    UnitType = unitType;
                }

                public double getValue() {
                    return Value;
                }

                public void setValue(double value) {
                    Value = value;
                }

                public String getUnit() {
                    return Unit;
                }

                public void setUnit(String unit) {
                    Unit = unit;
                }
            }
        }
    }//END  DATA


    /**
     * Declares no fields, so any content under this key has nowhere to be stored and only an empty
     * object or null results.
     */
    public static class DictionaryArrayBean {

    }
}
