/*
 * Error payload combining a numeric code, a non-null message and a non-null BaseErrorData detail.
 */
package jp.co.telderel.pocketalice.family.data

data class BaseResponseError(
    var code: Int,
    var message: String,
    var data: BaseErrorData
)
