// Stand-in for a part of the skin SDK that is not in the tree: converters for Observable.to(...).
package com.renvivel.common.rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.Arrays;
import java.util.List;

public final class Observables {
    private Observables() {}
    public static <T> Function<Observable<T>, T[]> array(Class<T[]> type) {
        return observable -> {
            List<T> items = observable.toList().blockingGet();
            return items.toArray(Arrays.copyOf(type.cast(java.lang.reflect.Array.newInstance(type.getComponentType(), 0)), 0));
        };
    }
    public static <T> Function<Observable<T>, List<T>> list() {
        return observable -> observable.toList().blockingGet();
    }
}
