/*
 * Declares an empty final holder class with no fields or methods.
 */
package app.sylarex.ui;

public final class SylaRexEmptyHolder {}
