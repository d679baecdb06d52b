/*
 * Wraps a nullable ResponseCheckHareImageUpdatedResult in the BaseResponse envelope shared by the
 * other responses.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseCheckHareImageUpdated(
    override var result: ResponseCheckHareImageUpdatedResult?
) : BaseResponse<ResponseCheckHareImageUpdatedResult>()
