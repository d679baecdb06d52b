/*
 * Response type whose result, overriding the base class's, is a nullable Result that starts as
 * null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseMakeAtenaPicture (
    override var result: Result? = null
) : BaseNewApiResponse<ResponseMakeAtenaPicture.Result>() {
    /**
     * Carries the processing code and message; kj_message is an empty string when no value is
     * passed.
     */
    data class Result(
        // 処理コード
        val cd_result: Int,
        // メッセージ
        val kj_message: String = ""
    )
}
