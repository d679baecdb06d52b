/*
 * An immutable value of three nullable strings for a password reset, where data class equality
 * compares all three.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

data class RequestResetPasswordParam(val kn_mail: String?,
                                     val kj_kokyaku_mei: String?,
                                     val kj_kokyaku_sei: String?)
