package jp.co.telderel.pocketalice.family.data.login.entity

/**
 * 問い合わせ番号取得 Response.Result
 */
data class ResponseGetToiawaseNoResult(var no_toiawase: Int?)
