package app.provider;

import w8.i0_2;

/**
 * Single-method source of an i0_2 result for code that needs one.
 */
public interface ResultProvider {
    i0_2 getResult();
}
