// Stand-in for com.blankj:rxbus (not served by Maven Central): only the subscriber callback type.
// The bus itself is cn.droidlover.xdroidmvp.event.RxBusImpl (BusProvider.getBus()).
package com.blankj.rxbus;

public final class RxBus {

    private RxBus() {
    }

    /**
     * Receives the posted events of type T (the type argument of the anonymous subclass).
     */
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
