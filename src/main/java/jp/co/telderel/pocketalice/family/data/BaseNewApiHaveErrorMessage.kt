/*
 * Response base that adds a nullable errorMessage, which the private setter leaves read-only
 * outside this class.
 */
package jp.co.telderel.pocketalice.family.data

abstract class BaseNewApiHaveErrorMessage<R> : BaseNewApiResponse<R>() {
    var errorMessage: String? = null
        private set
}
