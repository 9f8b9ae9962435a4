// Stand-in for the ad SDK's event configuration of a download (the SDK can't be had).
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getClickItemTag();

    String getClickLabel();

    String getClickStartLabel();

    String getClickPauseLabel();

    String getClickContinueLabel();

    String getClickInstallLabel();

    String getStorageDenyLabel();

    String getRefer();

    void setRefer(String refer);

    boolean isEnableClickEvent();

    boolean isEnableV3Event();

    void setDownloadScene(int scene);
}
