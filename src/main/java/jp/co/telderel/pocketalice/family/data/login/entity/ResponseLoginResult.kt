package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * ログイン Response.Result
 */
data class ResponseLoginResult(val kb_error: String?, val kn_token: String?, val cd_kaiin: String?)
