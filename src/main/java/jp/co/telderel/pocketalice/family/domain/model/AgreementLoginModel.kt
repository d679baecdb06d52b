/*
 * Bundles a login result and an agreement result into one immutable value.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class AgreementLoginModel(
    val loginModel: LoginModel,
    val agreementModel: AgreementModel
)
