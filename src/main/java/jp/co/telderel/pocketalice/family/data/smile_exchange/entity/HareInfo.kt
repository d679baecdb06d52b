/*
 * Holds the identifiers of one 晴れの日 record, every one nullable, and is Serializable so it can
 * travel whole; the order request embeds it.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import java.io.Serializable

/**
 * 晴れの日情報
 */
data class HareInfo(
        val no_koma: Int?,
        val no_studio: Int?,
        val no_satuei: Int?,
        val cd_kokyaku: Long?,
        val no_dp: Long?,
        val cd_tenpo: Int?,
        val ym_satuei: String?
): Serializable {
    companion object {
        /**
         * Kept as a const in the companion so it compiles to the static field that Java
         * serialization reads.
         */
        const val serialVersionUID = 8394732394932878487L
    }
}
