/*
 * Fixes BaseRequest's type argument to RequestRegisterCartParam; params comes from the constructor
 * and stays reassignable because it is a var.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestRegisterCart(
    override var params: RequestRegisterCartParam?
) : BaseRequest<RequestRegisterCartParam>()
