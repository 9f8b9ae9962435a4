package cn.droidlover.xdroidmvp.rings.event;

/**
 * 铃声下载结束；isPlay 表示下载后是否要播放
 */
public class DownEvent {
    /**
     * Both flags default to false until set, so an unset event reads as an unsuccessful download
     * with no play.
     */
    private boolean sucessful;
    private boolean play;

    public boolean isSucessful() {
        return sucessful;
    }

    public void setSucessful(boolean sucessful) {
        this.sucessful = sucessful;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
