/*
 * Response base that adds a nullable headerName, readable from anywhere but settable only inside
 * this class.
 */
package jp.co.telderel.pocketalice.family.data

abstract class BaseNewApiHaveHeaderName<R> : BaseNewApiResponse<R>() {
    var headerName: String? = null
        private set
}
