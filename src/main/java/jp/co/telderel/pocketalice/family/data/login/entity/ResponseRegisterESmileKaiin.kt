package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * Eスマイル会員登録 Response
 */
class ResponseRegisterESmileKaiin(override var result: ResponseRegisterESmileKaiinResult? = null) : BaseResponse<ResponseRegisterESmileKaiinResult>()
