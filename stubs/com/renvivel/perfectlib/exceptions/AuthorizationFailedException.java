// Stand-in for a part of the skin SDK that is not in the tree: the SDK server refused the app's authorization.
package com.renvivel.perfectlib.exceptions;

public final class AuthorizationFailedException extends RuntimeException {
    private final int statusCode;
    public AuthorizationFailedException(int statusCode, String message) { super(message); this.statusCode = statusCode; }
    public int getStatusCode() { return statusCode; }
}
