package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * メール重複チェック用PARAM
 * @property kn_mail メールアドレス
 */
data class RequestCheckMailDuplicateParam(
        val kn_mail: String
)
