/*
 * Emptiness checks for collections that treat null as empty.
 */
package com.melnelor.common.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 所有集合都为空
     */
    public static boolean isEmptys(Collection<?>... collections) {
        // Returns false at the first non-empty collection, so null and empty arguments pass; with
        // no arguments the result is true.
        for (Collection<?> collection : collections) {
            if (!isEmpty(collection)) {
                return false;
            }
        }
        return true;
    }
}
