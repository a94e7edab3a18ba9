// Stand-in for a part of the skin SDK that is not in the tree: turns any throwable into an unchecked one.
package com.renvivel.common.utility;

public final class Unchecked {
    private Unchecked() {}
    public static RuntimeException of(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }
}
