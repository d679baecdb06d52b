/*
 * Response that types BaseResponse's result as the order result carrying the order number.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * The null default lets this be built with no arguments.
 */
data class ResponseRegisterPhotoDownloadOrder(
    override var result: ResponseRegisterPhotoDownloadOrderResult? = null
): BaseResponse<ResponseRegisterPhotoDownloadOrderResult>()
