/*
 * All three modes behave the same: the argument is cast to Number, its int value is passed to
 * items.get, and null is returned. A bad index therefore shows up only as the list's own
 * exception, and a non-Number argument as a ClassCastException.
 */
package app.newlocale.ui;

import java.util.List;

public final class IndexedAccess implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final List items;

    public IndexedAccess(List list, int i) {
        this.mode = i;
        this.items = list;
    }

    // Reads the item at the given index; the item itself is not returned.
    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                this.items.get(((Number) obj).intValue());
                return null;
            case 1:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
