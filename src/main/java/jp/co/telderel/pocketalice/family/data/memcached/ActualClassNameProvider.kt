/*
 * Yields the held value's qualified class name, or "null" when there is no value or no name.
 */
package jp.co.telderel.pocketalice.family.data.memcached

internal class ActualClassNameProvider(private val actual: Any?) : () -> String {

    override fun invoke(): String {
        return actual?.let { it::class.qualifiedName }.toString()
    }
}
