// Stand-in for XDroidMvp's event bus (not served by Maven Central). subscribe(subscriber, callback)
// adds a callback for the event type named by the callback's type argument; post(event) hands the
// event to every callback whose type matches, on the main thread; unregister(subscriber) drops all
// callbacks of that subscriber. register(subscriber) adds no callbacks.
package cn.droidlover.xdroidmvp.event;

import android.os.Handler;
import android.os.Looper;

import com.blankj.rxbus.RxBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RxBusImpl {

    private static final class Subscription {
        final Object subscriber;
        final Class<?> eventType;
        final RxBus.Callback<Object> callback;

        Subscription(Object subscriber, Class<?> eventType, RxBus.Callback<Object> callback) {
            this.subscriber = subscriber;
            this.eventType = eventType;
            this.callback = callback;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void register(Object subscriber) {
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(Object subscriber, RxBus.Callback<T> callback) {
        subscriptions.add(new Subscription(subscriber, eventTypeOf(callback), (RxBus.Callback<Object>) callback));
    }

    public void post(final Object event) {
        final List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (Subscription s : targets) {
                    s.callback.onEvent(event);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            mainHandler.post(deliver);
        }
    }

    private static Class<?> eventTypeOf(RxBus.Callback<?> callback) {
        Class<?> clazz = callback.getClass();
        while (clazz != null && clazz.getSuperclass() != RxBus.Callback.class) {
            clazz = clazz.getSuperclass();
        }
        if (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
        }
        return Object.class;
    }
}
