// Stand-in for the ad SDK's deep-link pair (the SDK can't be had).
package com.ss.android.download.api.model;

public class DeepLink {
    private final String openUrl;
    private final String webUrl;
    private final Object extra;

    public DeepLink(String openUrl, String webUrl, Object extra) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.extra = extra;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
