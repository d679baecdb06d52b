package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 差出人の名前
 */
data class Name(val value: String) {
    /** Every character is full-width: no ASCII and no half-width katakana. */
    fun isZenkaku(): Boolean = value.none { it in '\u0020'..'\u007e' || it in '\uff61'..'\uff9f' }
}
