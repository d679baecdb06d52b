package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * The result is the number of the registered order.
 */
class ResponseRegisterMyHistoryPhotoOrder(override var result: Long? = null) : BaseResponse<Long>()
