/*
 * Typed request that overrides the params property of BaseRequest with a nullable, reassignable
 * RequestGetHareImageParam.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetHareImage(
    override var params: RequestGetHareImageParam?
) : BaseRequest<RequestGetHareImageParam>()
