/*
 * Fixes BaseRequest's type argument to RequestGetDataOrderPhotoListParam and takes its nullable,
 * reassignable params through the constructor.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetDataOrderPhotoList(
    override var params: RequestGetDataOrderPhotoListParam?
) : BaseRequest<RequestGetDataOrderPhotoListParam>()
