/*
 * Wraps a nullable ResponseGetSatueiListReulst result in BaseResponse by overriding its result
 * property.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetSatueiList(
    override var result: ResponseGetSatueiListReulst?
) : BaseResponse<ResponseGetSatueiListReulst>()
