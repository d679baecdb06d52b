package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 記念日選択フォーム リスト表示用文字列
 */
class AnniversarySentence(private val anniversary: Anniversary, private val suffix: AnniversarySuffix) {
    /** 記念日表示文字列を取得 **/
    fun getFormattedString(): String = (anniversary.sentenceNengoText
            ?: anniversary.getFormattedString()) + suffix.label
}
