/*
 * Yields the expected class's qualified name, or "null" when the class or its name is missing.
 */
package jp.co.telderel.pocketalice.family.data.memcached

import kotlin.reflect.KClass

internal class ExpectClassNameProvider(private val expect: KClass<*>?) : () -> String {

    override fun invoke(): String {
        return expect?.qualifiedName ?: "null"
    }
}
