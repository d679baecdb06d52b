/*
 * Maps nullable Int codes to selected image kinds, falling back to UNKNOWN.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * はれのひ画面での選択画像種別
 */
enum class SelectImageType(val value: Int?) {
    UNKNOWN(null),
    HARE_ONLY(0),
    HARE_KE_COLLABORATION(1);

    companion object {
        /**
         * Null matches UNKNOWN's own null code, and an unmatched value such as 5 also ends at
         * UNKNOWN.
         */
        fun of(value: Int?): SelectImageType {
            return SelectImageType.values().firstOrNull {
                value == it.value
            } ?: UNKNOWN
        }
    }
}
