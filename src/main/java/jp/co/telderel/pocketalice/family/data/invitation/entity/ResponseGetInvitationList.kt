package jp.co.telderel.pocketalice.family.data.invitation.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * result starts as an empty list, but setResult may store null. The repository turns a null result
 * into an empty list.
 */
class ResponseGetInvitationList(
        private var result: List<Result>? = emptyList()
) : BaseNewApiResponse() {

    // Untyped setter from the base class; forwards to the list setter.
    @Suppress("UNCHECKED_CAST")
    override fun setResult(o: Any?) {
        setResult(o as List<Result>?)
    }

    fun setResult(result: List<Result>?) {
        this.result = result
    }

    override fun getResult() = result

    data class Result(
            val cd_invitation: String,
            val kb_state: Int,
            val kj_sei: String,
            val kj_mei: String,
            val no_tel1: String,
            val no_tel2: String,
            val no_tel3: String
    )
}
