/*
 * Error detail nested in BaseResponseError.data, whose kb_error may be null.
 */
package jp.co.telderel.pocketalice.family.data

data class BaseErrorData(
    var kb_error: String?
)
