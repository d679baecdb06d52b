/*
 * Typed request that overrides the params property of BaseRequest with a nullable, reassignable
 * RequestCheckHareImageUpdatedParam.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestCheckHareImageUpdated(
    override var params: RequestCheckHareImageUpdatedParam?
) : BaseRequest<RequestCheckHareImageUpdatedParam>()
