package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * 自動認証用PARAM
 * @property kn_token トークン
 */
data class RequestAutoLoginParam(
        val kn_token: String?
)
