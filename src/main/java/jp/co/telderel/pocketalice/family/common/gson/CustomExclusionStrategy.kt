/*
 * Tells Gson to leave out any field named imageInfo, in any class, while never skipping a class as
 * a whole.
 */
package jp.co.telderel.pocketalice.family.common.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class CustomExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes?): Boolean {
        return f?.name == "imageInfo"
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }
}
