// Stand-in for a part of the skin SDK that is not in the tree: wraps a callback so that what it throws goes to the thread's uncaught-exception handler.
package com.renvivel.common.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class Proxies {
    private Proxies() {}
    @SuppressWarnings("unchecked")
    public static <T> T dispatchUncaughtException(Class<T> type, T target) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, e.getCause());
                return null;
            }
        });
    }
}
