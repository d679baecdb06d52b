/*
 * Builds a full-width address string: validateJPFullWidth splits the input into runs of characters
 * that pass or fail hasJapaneseCharacters, converts each run with the Converter helpers, and joins
 * the results in order.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.findAndConvertManual
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.hasJapaneseCharacters
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.normalize
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.toFullWidthJP

object AtenaGenerator {

    /**
     * 宛名日本語全角化処理
     * @param input ユーザー入力宛名
     */
    fun validateJPFullWidth(input: String?, numberToKanji: Boolean = true): String {
        // A null input returns an empty string, and an empty input also gives an empty string
        // because the loop adds no runs.
        if (input == null) return ""
        val arrayStrings = mutableListOf<String>()
        var arrayStartIndex = 0
        var i = 0
        // After i++, i is the 1-based position of char, so input[i] is the next character; a run
        // closes when the next character's test differs or the input ends, so "ab東京12" splits into
        // "ab", "東京" and "12".
        for (char in input) {
            i++
            if (char.toString().hasJapaneseCharacters()) {
                if (i != input.length) {
                    if (input[i].toString().hasJapaneseCharacters().not()) {
                        arrayStrings.add(input.substring(arrayStartIndex, i))
                        arrayStartIndex = i
                    }
                } else {
                    arrayStrings.add(input.substring(arrayStartIndex, i))
                    arrayStartIndex = i - 1
                }
            } else {
                if (i != input.length) {
                    if (input[i].toString().hasJapaneseCharacters()) {
                        arrayStrings.add(input.substring(arrayStartIndex, i))
                        arrayStartIndex = i
                    }
                } else {
                    arrayStrings.add(input.substring(arrayStartIndex, i))
                    arrayStartIndex = i - 1
                }
            }
        }

        // Only Japanese runs are normalized and passed through findAndConvertManual; every run
        // gets toFullWidthJP with numberToKanji, and the fold joins the runs in order.
        return arrayStrings.map {
            if (it.hasJapaneseCharacters()) {
                findAndConvertManual(it.normalize()).toFullWidthJP(convertKanjiNum = numberToKanji)
            } else {
                it.toFullWidthJP(convertKanjiNum = numberToKanji)
            }
        }.fold(""){ result, item ->  result + item}

    }
}
