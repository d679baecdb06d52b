package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * パスワード変更用PARAM
 * @property cd_kaiin 会員コード
 * @property kn_password パスワード
 * @property kn_password_old 旧パスワード
 */
data class RequestChangePasswordParam(
        val cd_kaiin: Int?,
        val kn_password: String?,
        val kn_password_old: String?
)
