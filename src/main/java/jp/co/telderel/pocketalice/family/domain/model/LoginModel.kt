/*
 * Bundles four values: only code may be null, and withoutAutoLoginFlag defaults to false.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class LoginModel(
    val code: String?,
    val kn_token: String,
    val cd_kaiin: CdKaiin,
    val withoutAutoLoginFlag: Boolean = false
)
