/*
 * Carries only a non-null kn_token, the params type that RequestGetSsokey expects.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class RequestGetSsokeyParam(
    val kn_token: String
)
