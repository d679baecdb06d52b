package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 差出人の名前(かな)
 */
data class NameKana(val value: String) {
    /** Every character is hiragana or the long vowel mark "ー". */
    fun isJapaneseHiragana(): Boolean = value.all { it in '\u3041'..'\u309f' || it == 'ー' }
}
