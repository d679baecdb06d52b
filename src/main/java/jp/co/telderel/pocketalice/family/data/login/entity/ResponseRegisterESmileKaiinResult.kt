package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * Eスマイル会員登録 Response.Result
 */
data class ResponseRegisterESmileKaiinResult(var cd_kokyaku: Int?, var coupon_list: Array<CouponData>)
