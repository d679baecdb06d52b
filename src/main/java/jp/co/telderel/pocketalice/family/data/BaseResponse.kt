/*
 * Both error and result are nullable, so callers must test which one came back.
 */
package jp.co.telderel.pocketalice.family.data

/**
 * The JSON-RPC 2.0 response envelope of the TeldeRel API: result on success, error on failure.
 */
abstract class BaseResponse<R> {
    var jsonrpc: String? = null
    var id: Int? = null
    var error: BaseResponseError? = null
    abstract val result: R?
}
