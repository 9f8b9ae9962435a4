package cn.droidlover.xdroidmvp.rings.model;

import java.util.List;

/**
 * 在线铃声搜索结果（Gson）
 */
public class SearchRingsResourcesModel {

    /**
     * Gson fills fields by name from the JSON; the response nests a data object holding a data
     * list, hence the two levels.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Null when the JSON lacks the list, so check before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Every field stays a string as sent; parse duration and listencount before doing
             * arithmetic on them.
             */
            private String id;
            private String title;
            private String singer;
            /** 时长，秒 */
            private String duration;
            /** 播放次数 */
            private String listencount;
            private String audiourl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSinger() {
                return singer;
            }

            public String getDuration() {
                return duration;
            }

            public String getListencount() {
                return listencount;
            }

            public String getAudiourl() {
                return audiourl;
            }
        }
    }
}
