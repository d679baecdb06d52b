/*
 * Generic response base in which each subclass supplies result, while statusCode starts null and
 * only this class can set it.
 */
package jp.co.telderel.pocketalice.family.data

abstract class BaseNewApiResponse<R> {
    var statusCode: String? = null
        private set
    abstract val result: R?
}
