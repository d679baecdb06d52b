/*
 * Wraps a RequestGetSatueiListParam as the params of a BaseRequest.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetSatueiList(params: RequestGetSatueiListParam?) : BaseRequest<RequestGetSatueiListParam>() {

    /**
     * Initialised from the constructor argument; null is accepted and the property stays
     * reassignable.
     */
    override var params: RequestGetSatueiListParam? = params

}
