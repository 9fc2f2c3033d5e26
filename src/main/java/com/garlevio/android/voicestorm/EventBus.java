package com.garlevio.android.voicestorm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands an event to the objects registered for it: the event is the name of the method each
 * registered object has for it, called with the event's values.
 */
public class EventBus {
    private final List<Object> listeners = new ArrayList<>();

    public synchronized void register(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(Object listener) {
        listeners.remove(listener);
    }

    /** Calls the named method, taking as many values as given, of each object registered that has it. */
    public void post(String event, Object... values) {
        List<Object> receivers;
        synchronized (this) {
            receivers = new ArrayList<>(listeners);
        }
        for (Object receiver : receivers) {
            for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals(event) && method.getParameterCount() == values.length) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver, values);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            throw new IllegalStateException(event, e);
                        }
                    }
                }
            }
        }
    }
}
