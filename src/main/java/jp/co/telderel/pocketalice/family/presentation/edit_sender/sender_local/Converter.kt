/*
 * Converts Japanese text between widths and scripts for the sender layout. Printable ASCII is
 * shifted into the full-width block, optionally turning digits into kanji numerals, and full-width
 * ASCII forms are shifted back. Single chars are classified as kana or kanji and moved between
 * hiragana and katakana, and strings are counted by code point. fullChars and halfChars are
 * parallel lists: the entry at an index in halfChars stands for the entry at the same index in
 * fullChars, and toHiragana and findAndConvertManual depend on that pairing.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

import android.os.Build
import java.text.Normalizer
import jp.co.telderel.pocketalice.family.common.StringExtension

object Converter {
    /**
     * Must stay index-aligned with halfChars; inserting or removing one entry shifts every later
     * pair.
     */
    private val fullChars: List<String> =
        "ア,イ,ウ,エ,オ,カ,キ,ク,ケ,コ,サ,シ,ス,セ,ソ,タ,チ,ツ,テ,ト,ナ,ニ,ヌ,ネ,ノ,ハ,ヒ,フ,ヘ,ホ,マ,ミ,ム,メ,モ,ヤ,ユ,ヨ,ラ,リ,ル,レ,ロ,ワ,ヲ,ン,ガ,ギ,グ,ゲ,ゴ,ザ,ジ,ズ,ゼ,ゾ,ダ,ヂ,ヅ,デ,ド,バ,ビ,ブ,ベ,ボ,パ,ピ,プ,ペ,ポ,ヴ,ァ,ィ,ゥ,ェ,ォ,ッ,ャ,ュ,ョ,－,、,。,・,「,」"
            .split(",")
    private val halfChars: List<String> =
        "ｱ,ｲ,ｳ,ｴ,ｵ,ｶ,ｷ,ｸ,ｹ,ｺ,ｻ,ｼ,ｽ,ｾ,ｿ,ﾀ,ﾁ,ﾂ,ﾃ,ﾄ,ﾅ,ﾆ,ﾇ,ﾈ,ﾉ,ﾊ,ﾋ,ﾌ,ﾍ,ﾎ,ﾏ,ﾐ,ﾑ,ﾒ,ﾓ,ﾔ,ﾕ,ﾖ,ﾗ,ﾘ,ﾙ,ﾚ,ﾛ,ﾜ,ｦ,ﾝ,ｶﾞ,ｷﾞ,ｸﾞ,ｹﾞ,ｺﾞ,ｻﾞ,ｼﾞ,ｽﾞ,ｾﾞ,ｿﾞ,ﾀﾞ,ﾁﾞ,ﾂﾞ,ﾃﾞ,ﾄﾞ,ﾊﾞ,ﾋﾞ,ﾌﾞ,ﾍﾞ,ﾎﾞ,ﾊﾟ,ﾋﾟ,ﾌﾟ,ﾍﾟ,ﾎﾟ,ｳﾞ,ｧ,ｨ,ｩ,ｪ,ｫ,ｯ,ｬ,ｭ,ｮ,ｰ,､,｡,･,｢,｣"
            .split(",")

    val notConvertChars: CharArray = "－ー".toCharArray()

    /**
     * Runs convertDash on the whole string, then handles one UTF-16 char at a time. 'A' (0x41) is
     * shifted by 65248 to U+FF21. With convertKanjiNum, a digit becomes a kanji numeral before the
     * shift can reach it; without it, '1' becomes '１'. A space is replaced by U+3000 first, so the
     * shift never sees it.
     */
    fun String.toFullWidthJP(needConvertDash: Boolean = false, convertKanjiNum: Boolean = true): String {
        val buffer = StringBuffer()

        val convertedDash = convertDash()

        for (i in 0 until convertedDash.length) {
            val c = convertedDash[i]

            if (notConvertChars.contains(c)) {
                buffer.append(c)
                continue
            }

            var replacedStr = c.toString()
            if (convertKanjiNum) {
                replacedStr = replacedStr.convertKanjiNumber()
            }
            replacedStr = replacedStr.replace(" ", "　").replace("¥", "￥")
            // Shift printable ASCII into the full-width forms block
            val regexp = Regex("[\\u0020-\\u007E]")
            replacedStr = replacedStr.replace(regexp) {
                (it.value[0] + 65248).toString()
            }
            buffer.append(replacedStr)
        }
        return buffer.toString()
    }

    /**
     * Only U+FF00..U+FF5E is shifted back, so U+3000 spaces and ￥ produced by toFullWidthJP stay
     * full-width.
     */
    fun String.convertToHalfWidthJP():String {
        // Shift full-width forms back into printable ASCII
        val regexp = Regex("[\\uFF00-\\uFF5E]")
        val replacedStr = this.replace(regexp) {
            (it.value[0] - 65248).toString()
        }
        return replacedStr
    }

    fun String.convertKanjiNumber(): String {
        return this
            /*今のうちに半角数字は変換しておきますね*/
            .replace("0", "〇")
            .replace("1", "一")
            .replace("2", "二")
            .replace("3", "三")
            .replace("4", "四")
            .replace("5", "五")
            .replace("6", "六")
            .replace("7", "七")
            .replace("8", "八")
            .replace("9", "九")
            //全角数字も替えます
            .replace("０", "〇")
            .replace("１", "一")
            .replace("２", "二")
            .replace("３", "三")
            .replace("４", "四")
            .replace("５", "五")
            .replace("６", "六")
            .replace("７", "七")
            .replace("８", "八")
            .replace("９", "九")
    }

    fun isHiragana(c: Char): Boolean = (('ぁ' <= c) && (c < 'ゟ'))
    fun isFullWidthKatakana(c: Char): Boolean = (('ァ' <= c) && (c < 'ヿ'))
    fun isHalfWidthKatakana(c: Char): Boolean = (('ｦ' <= c) && (c < 'ﾞ'))
    fun isKanji(c: Char): Boolean =  (('一' <= c) && (c < '鿐'))

    /**
     * Full-width katakana drop by 96 to hiragana, except ・ and ー. A half-width char is looked up
     * in halfChars, replaced by the first char of its fullChars partner and then converted again.
     */
    fun toHiragana(c: Char): Char = when {
        isFullWidthKatakana(c) && c !in "・ー" -> c.toInt().minus(96).toChar()
        isHalfWidthKatakana(c) -> toHiragana(fullChars[halfChars.indexOf(c.toString())][0])
        else -> c
    }

    /**
     * Adds 96 only to hiragana, e.g. U+3042 becomes U+30A2; any other char is returned unchanged.
     */
    fun toKatakana(c: Char): Char = c.toInt().plus(96.takeIf { isHiragana(c) } ?: 0).toChar()

    fun String.convertDash():String {
        return with(StringExtension) {
            this@convertDash.convertValidateDash_to_30FC().convertValidateDash()
        }
    }

    fun getUnicode(c: String): String =String.format("\\%04x", c.toInt())

    fun isTenten(c: Char): Boolean = c.toString() in "ﾟ゛ﾞｰ､｡･｢｣"

    fun String.hasJapaneseCharacters():Boolean {
        return foldIndexed(false) { _, acc, char ->
            ((isFullWidthKatakana(char) or isHalfWidthKatakana(char)) or
                    isHiragana(char) or isTenten(char) or isKanji(char)) or acc
        }
    }

    fun String.normalize(): String = java.text.Normalizer.normalize(this, Normalizer.Form.NFKC)

    /**
     * A surrogate pair counts once, so a single emoji (length 2) gives 1. API 24 and up uses
     * codePoints(); older versions step with Character.charCount.
     */
    fun String.countByCodePoint():Int {
        return if (Build.VERSION.SDK_INT >= 24) {
            codePoints().count().toInt()
        } else {
            var count = 0
            var offset = 0
            while (offset < length) {
                offset +=
                    Character.charCount(codePointAt(offset))
                count++
            }
            count
        }
    }

    // Replaces half-width katakana and punctuation with their full-width counterparts
    fun findAndConvertManual(text: String): String {
        var replacedString = text

        // Walks from the last pair to the first, so two-char voiced entries such as "ｶﾞ" are
        // replaced before their base "ｶ". In forward order "ｶ" would go first and leave a lone "ﾞ"
        // behind.
        halfChars.indices.reversed().forEach { index ->
            val s = halfChars[index]
            if (replacedString.contains(s)) replacedString = replacedString.replace(s, fullChars[index])
        }

        return replacedString
    }
}
