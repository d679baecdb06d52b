package jp.co.telderel.pocketalice.family.data.memcached

import kotlin.reflect.KClass

/**
 * Thrown when the value cached under a key is not of the key's type.
 */
class IllegalSaveObjectExpection(expected: KClass<*>, value: Any) :
    IllegalStateException("${expected.qualifiedName} expected, but ${value::class.qualifiedName} was saved")
