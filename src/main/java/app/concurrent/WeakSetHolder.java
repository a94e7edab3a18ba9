/*
 * Abstract class whose only code is a static initializer, run once at first class initialization.
 */
package app.concurrent;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
