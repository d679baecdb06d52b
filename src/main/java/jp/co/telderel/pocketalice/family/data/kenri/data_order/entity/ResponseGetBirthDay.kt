/*
 * Carries a response whose nullable result holds a nullable list of Birthday entries, each with a
 * name, a ym_kinenbi string and integer fields kb_seibetu and fl_push_tuuti.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

data class ResponseGetBirthDay(override var result: ResponseGetBirthDay.Result?) :
        BaseResponse<ResponseGetBirthDay.Result>() {
    data class Result(
            val birthday_list: List<Birthday>?
    )

    data class Birthday(
            val kj_name: String,
            val ym_kinenbi: String,
            val kb_seibetu: Int,
            val fl_push_tuuti: Int
    )
}
