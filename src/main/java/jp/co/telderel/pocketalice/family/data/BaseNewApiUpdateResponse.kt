/*
 * Open response holder with only a mutable statusCode that defaults to null and has no result
 * field.
 */
package jp.co.telderel.pocketalice.family.data

open class BaseNewApiUpdateResponse (
    var statusCode: String? = null
)
