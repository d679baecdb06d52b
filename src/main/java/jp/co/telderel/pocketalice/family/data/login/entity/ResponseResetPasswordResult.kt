package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * パスワードリマインダー Response.Result
 */
data class ResponseResetPasswordResult(var kn_password: String?)
