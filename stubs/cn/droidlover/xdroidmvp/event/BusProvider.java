// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.event.BusProvider (not served by Maven Central):
// hands out the process-wide event bus.
package cn.droidlover.xdroidmvp.event;

public class BusProvider {

    private static final RxBusImpl BUS = new RxBusImpl();

    public static RxBusImpl getBus() {
        return BUS;
    }
}
