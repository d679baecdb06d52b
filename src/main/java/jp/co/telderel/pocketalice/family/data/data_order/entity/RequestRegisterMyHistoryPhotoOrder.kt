/*
 * Wraps RequestRegisterMyHistoryPhotoOrderParam as the nullable, reassignable params of a
 * BaseRequest typed to that class.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestRegisterMyHistoryPhotoOrder(override var params: RequestRegisterMyHistoryPhotoOrderParam?) : BaseRequest<RequestRegisterMyHistoryPhotoOrderParam>()
