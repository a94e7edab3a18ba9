// Stand-in for a part of the skin SDK that is not in the tree.
package com.renvivel.perfectlib.exceptions;

public final class HttpCacheNotInstalledException extends RuntimeException {
    public HttpCacheNotInstalledException(String message) { super(message); }
}
