/*
 * Compares arguments as nullable Strings, with null ordered first. Any non-String argument throws
 * ClassCastException.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import java.util.Comparator

class StoreItemDetailPresenterComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(o1 as String?, o2 as String?)
    }
}
