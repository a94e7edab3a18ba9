// Stand-in for a part of the skin SDK that is not in the tree: a native module or its models could not load.
package com.renvivel.perfectlib.exceptions;

public final class ModuleLoadFailedException extends RuntimeException {
    public ModuleLoadFailedException(String message) { super(message); }
    public ModuleLoadFailedException(Throwable cause) { super(cause); }
}
