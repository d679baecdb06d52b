/*
 * Decodes the string flag fl_kichijitu_gazo.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 吉日画像表示フラグ(fl_kichijitu_gazo): whether the product image already holds the 吉日 text.
 */
enum class FlKichijituGazo(val value: String) {
    NOT_CONTAIN("0"),
    CONTAIN("1");

    companion object {
        /**
         * Returns null for any text other than "0" or "1", so callers must handle an unknown flag.
         */
        fun from(value: String): FlKichijituGazo? = values().firstOrNull { it.value == value }
    }
}
