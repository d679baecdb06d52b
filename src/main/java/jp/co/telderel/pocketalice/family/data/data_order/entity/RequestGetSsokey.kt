/*
 * Fixes BaseRequest's type argument to RequestGetSsokeyParam, taking a nullable, reassignable
 * params through the constructor.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetSsokey(
    override var params: RequestGetSsokeyParam?
) : BaseRequest<RequestGetSsokeyParam>()
