@file:JvmName("ListExtensionKt")

package jp.co.telderel.pocketalice.family.common

/**
 * Stops at the first match. An empty collection gives false.
 */
inline fun <E> Collection<E>.contains(predicate: (E) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}

/**
 * Converts each element with convert, keeping the order. A null list gives null.
 */
inline fun <T, R> List<T>?.toListConvert(convert: (T) -> R): List<R>? = this?.map(convert)

/**
 * The same conversion, with the list passed as the first argument.
 */
@JvmName("toListConvertOf")
inline fun <T, R> toListConvert(list: List<T>?, convert: (T) -> R): List<R>? = list.toListConvert(convert)
