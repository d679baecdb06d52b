/*
 * Token, cd_syohin and no_meisai for a cart check; all nullable, none defaulted.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestCheckCartParam(
        val kn_token: String?,
        val cd_syohin: String?,
        val no_meisai: String?
)
