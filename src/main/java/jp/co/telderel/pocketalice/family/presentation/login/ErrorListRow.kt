package jp.co.telderel.pocketalice.family.presentation.login

/**
 * One line of the login screen's error list.
 */
data class ErrorListRow(val text: String)
