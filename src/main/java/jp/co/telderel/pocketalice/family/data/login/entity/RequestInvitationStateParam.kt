package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * 招待登録状態確認API リクエストパラメータ
 */
data class RequestInvitationStateParam(val cd_invitation: String?,
                                       val kj_sei: String?,
                                       val kj_mei: String?,
                                       val no_tel1: String?,
                                       val no_tel2: String?,
                                       val no_tel3: String?,
                                       val kb_state: String?)
