/*
 * Wraps RequestUpdateSatueiNaiyoParam as the nullable, mutable params of a BaseRequest typed to
 * that class.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestUpdateSatueiNaiyo(override var params: RequestUpdateSatueiNaiyoParam?) : BaseRequest<RequestUpdateSatueiNaiyoParam>()
