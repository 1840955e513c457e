package com.cfbx.framework.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Event bus between screens. send(code[, payload]) reaches, on the main thread, every @Subscribe
 * method of a registered object with that code: methods without a parameter always, methods with
 * one parameter when the payload is of its type (one code may carry a String or a String[]).
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object target) {
        List<Method> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length <= 1) {
                methods.add(method);
            }
        }
        if (!methods.isEmpty()) {
            synchronized (subscribers) {
                subscribers.put(target, methods);
            }
        }
    }

    public void unregister(Object target) {
        synchronized (subscribers) {
            subscribers.remove(target);
        }
    }

    public void send(int code) {
        send(code, null);
    }

    public void send(int code, Object event) {
        new Handler(Looper.getMainLooper()).post(() -> dispatch(code, event));
    }

    private void dispatch(int code, Object event) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (subscribers) {
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : targets) {
            for (Method method : entry.getValue()) {
                if (method.getAnnotation(Subscribe.class).code() != code) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 0) {
                    invoke(method, entry.getKey());
                } else if (params[0].isInstance(event)) {
                    invoke(method, entry.getKey(), event);
                }
            }
        }
    }

    private void invoke(Method method, Object target, Object... args) {
        // An object unregistered after the event was sent gets nothing.
        synchronized (subscribers) {
            if (!subscribers.containsKey(target)) {
                return;
            }
        }
        try {
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
