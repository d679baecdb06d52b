@file:JvmName("ListExtensionKt")

package jp.co.telderel.pocketalice.family.common

/**
 * Stops at the first match. An empty collection gives false.
 */
inline fun <E> Collection<E>.contains(predicate: (E) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}
