/*
 * BaseResponse typed to ResponseUpdateSatueiNaiyoResult, which it exposes as a nullable,
 * reassignable result.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

class ResponseUpdateSatueiNaiyo(override var result: ResponseUpdateSatueiNaiyoResult?) : BaseResponse<ResponseUpdateSatueiNaiyoResult>()
