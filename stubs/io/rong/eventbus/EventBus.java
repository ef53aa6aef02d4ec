// Stand-in for RongCloud's bundled EventBus (io.rong.eventbus, a copy of greenrobot EventBus 2.x):
// subscribers are found by their public onEvent / onEventMainThread methods and called by the
// posted event's type.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final String TAG = "EventBus";
    private static volatile EventBus defaultInstance;

    /**
     * Subscriber -> its onEvent* methods, in registration order.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<Object, List<Method>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * As EventBus 2.x: a subscriber needs at least one onEvent method and may be registered once.
     */
    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
        }
        List<Method> methods = new ArrayList<Method>();
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android")) {
                break;
            }
            for (Method m : c.getDeclaredMethods()) {
                int mod = m.getModifiers();
                if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                        && Modifier.isPublic(mod) && !Modifier.isStatic(mod) && m.getParameterTypes().length == 1
                        && !containsOverride(methods, m)) {
                    methods.add(m);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalArgumentException("Subscriber " + subscriber.getClass() + " has no public methods called onEvent");
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        if (subscribers.remove(subscriber) == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }

    /**
     * onEvent runs on the posting thread, onEventMainThread on the main thread (at once when
     * posted from it). An event reaches every method whose parameter type it is an instance of.
     */
    public void post(final Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<Map.Entry<Object, List<Method>>>(subscribers.entrySet());
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, List<Method>> entry : targets) {
            final Object subscriber = entry.getKey();
            for (final Method m : entry.getValue()) {
                if (!m.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (m.getName().equals("onEventMainThread") && !onMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(subscriber, m, event);
                        }
                    });
                } else {
                    invoke(subscriber, m, event);
                }
            }
        }
    }

    private void invoke(Object subscriber, Method m, Object event) {
        synchronized (this) {
            // A subscriber unregistered before a queued main-thread delivery gets nothing.
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            m.setAccessible(true);
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // As EventBus 2.x by default: a failing subscriber is logged, not rethrown.
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean containsOverride(List<Method> methods, Method m) {
        for (Method other : methods) {
            if (other.getName().equals(m.getName()) && other.getParameterTypes()[0] == m.getParameterTypes()[0]) {
                return true;
            }
        }
        return false;
    }
}
