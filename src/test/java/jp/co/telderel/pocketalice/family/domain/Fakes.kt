/*
 * Builds a reflection proxy for any interface T that answers each method by name from the given
 * lambdas and fails the test on any other call. Object's toString, hashCode and equals are
 * answered directly.
 */
package jp.co.telderel.pocketalice.family.domain

import java.lang.reflect.Proxy

/**
 * A stand-in for a wide repository or use-case interface: each named method answers with its
 * lambda; any other call fails the test, so a test says exactly what it relies on.
 */
inline fun <reified T : Any> fake(vararg answers: Pair<String, (Array<out Any?>) -> Any?>): T {
    val byName = answers.toMap()
    // A lambda may return null: the membership check then yields null instead of treating the
    // method as unfaked.
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> "fake ${T::class.java.simpleName}"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> byName[method.name]?.invoke(args ?: emptyArray())
                ?: if (method.name in byName) null
                else throw UnsupportedOperationException("${T::class.java.simpleName}.${method.name} is not faked")
        }
    } as T
}
