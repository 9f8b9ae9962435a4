// Stand-in for the ad SDK's event record (the SDK can't be had).
package com.ss.android.download.api.model;

import org.json.JSONObject;

public class DownloadEventModel {
    private String tag;
    private String label;
    private String eventLabel;
    private String extraLabel;
    private int extraFlag;
    private long duration;
    private long extraValue;
    private int eventMode;
    private JSONObject params;
    private int eventType;
    private int downloadMode;
    private int eventSource;
    private int priority;

    /** Events of source 1 are the user's start, pause, continue and install actions. */
    public boolean isStartEvent() {
        return eventSource == 1;
    }

    @Override
    public String toString() {
        return tag + "/" + label + " " + params;
    }

    public static class Builder {
        private final DownloadEventModel model = new DownloadEventModel();

        public Builder setTag(String tag) {
            model.tag = tag;
            return this;
        }

        public Builder setLabel(String label) {
            model.label = label;
            return this;
        }

        public Builder setEventLabel(String eventLabel) {
            model.eventLabel = eventLabel;
            return this;
        }

        public Builder setExtraLabel(String extraLabel) {
            model.extraLabel = extraLabel;
            return this;
        }

        public Builder setExtraFlag(int extraFlag) {
            model.extraFlag = extraFlag;
            return this;
        }

        public Builder setDuration(long duration) {
            model.duration = duration;
            return this;
        }

        public Builder setExtraValue(long extraValue) {
            model.extraValue = extraValue;
            return this;
        }

        public Builder setEventMode(int eventMode) {
            model.eventMode = eventMode;
            return this;
        }

        public Builder setParams(JSONObject params) {
            model.params = params;
            return this;
        }

        public Builder setEventType(int eventType) {
            model.eventType = eventType;
            return this;
        }

        public Builder setDownloadMode(int downloadMode) {
            model.downloadMode = downloadMode;
            return this;
        }

        public Builder setEventSource(int eventSource) {
            model.eventSource = eventSource;
            return this;
        }

        public Builder setPriority(int priority) {
            model.priority = priority;
            return this;
        }

        public DownloadEventModel build() {
            return model;
        }
    }
}
