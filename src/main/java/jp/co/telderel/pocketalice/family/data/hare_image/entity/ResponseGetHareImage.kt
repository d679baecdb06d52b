/*
 * Wraps a nullable ResponseGetHareImageParam in BaseResponse by overriding its result property.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetHareImage(
    override var result: ResponseGetHareImageParam?
) : BaseResponse<ResponseGetHareImageParam>()
