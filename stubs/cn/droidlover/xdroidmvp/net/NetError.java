// Stand-in for XDroidMvp's network error (cn.droidlover.xdroidmvp.net, not on Maven Central).
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    private final int type;

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
