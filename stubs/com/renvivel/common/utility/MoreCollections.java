// Stand-in for a part of the skin SDK that is not in the tree: emptiness checks that accept null.
package com.renvivel.common.utility;

import java.util.Collection;

public final class MoreCollections {
    private MoreCollections() {}
    public static boolean isEmpty(Object[] array) { return array == null || array.length == 0; }
    public static boolean isEmpty(Collection<?> collection) { return collection == null || collection.isEmpty(); }
}
