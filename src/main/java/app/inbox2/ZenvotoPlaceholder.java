/*
 * Two separate instances of a class that declares no fields, so first and second are told apart by
 * reference.
 */
package app.inbox2;

import viewmodel.ViewModelResolver;

public final class ZenvotoPlaceholder extends ViewModelResolver {
    public static final ZenvotoPlaceholder first = new ZenvotoPlaceholder();     // singleton
    public static final ZenvotoPlaceholder second = new ZenvotoPlaceholder();    // singleton
}
