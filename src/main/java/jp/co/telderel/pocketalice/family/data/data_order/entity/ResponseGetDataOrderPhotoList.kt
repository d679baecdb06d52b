/*
 * BaseResponse whose result is a nullable ResponseGetDataOrderPhotoListResult, so callers must
 * null-check it before reading photo_list.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseGetDataOrderPhotoList(override var result: ResponseGetDataOrderPhotoListResult?) : BaseResponse<ResponseGetDataOrderPhotoListResult>()
