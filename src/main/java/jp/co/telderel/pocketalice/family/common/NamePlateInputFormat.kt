/*
 * Checks text typed for a name-plate row against the character kinds that row allows.
 * inputTextTypeOf sorts each character into one InputTextType, and checkInputFormat collects the
 * kinds whose row flag is non-zero and tests every character against them. The hints map supplies
 * the message resource used when only one kind is allowed. The two katakana helpers test for
 * full-width katakana and shrink it.
 */
package jp.co.telderel.pocketalice.family.common

import android.icu.text.Transliterator
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.InputTextType

/** 全角カタカナ（長音符を含む）だけでできているか */
fun isMultiByteKatakana(text: String): Boolean =
        text.isNotEmpty() && text.all { it in 'ァ'..'ヺ' || it == 'ー' }

/** 全角カタカナを半角カタカナにする（例: ガッコウ → ｶﾞｯｺｳ） */
fun convertKatakana(text: String): String =
        Transliterator.getInstance("Fullwidth-Halfwidth").transliterate(text)

/** 1文字の文字種 */
private fun inputTextTypeOf(c: Char): InputTextType = when {
    // The branches are tried in order and the first match wins, so the long vowel mark ー falls
    // under katakana, never hiragana.
    c in 'ぁ'..'ゖ' || c == 'ゝ' || c == 'ゞ' -> InputTextType.ZEN_HIRAGANA
    c in 'ァ'..'ヺ' || c == 'ー' || c == 'ヽ' || c == 'ヾ' -> InputTextType.ZEN_KATAKANA
    c in 'Ａ'..'Ｚ' || c in 'ａ'..'ｚ' -> InputTextType.ZEN_ALPHABET
    c in '０'..'９' -> InputTextType.ZEN_NUMBER
    // Each half of a surrogate pair is classed as kanji, so a character outside the Basic
    // Multilingual Plane, such as an emoji, counts as ZEN_KANJI.
    c in '一'..'鿿' || c == '々' || c == '〆' || c.isSurrogate() -> InputTextType.ZEN_KANJI
    c in 'ｦ'..'ﾟ' -> InputTextType.HAN_KATAKANA
    c in 'A'..'Z' || c in 'a'..'z' -> InputTextType.HAN_ALPHABET
    c in '0'..'9' -> InputTextType.HAN_NUMBER
    // Letters and digits were caught above, so this range leaves the space and the printable ASCII
    // symbols; anything still unmatched ends as ZEN_KIGOU.
    c in ' '..'~' -> InputTextType.HAN_KIGOU
    else -> InputTextType.ZEN_KIGOU
}

private val hints = mapOf(
        InputTextType.ZEN_HIRAGANA to R.string.name_plate_hint_zen_hiragana,
        InputTextType.ZEN_KATAKANA to R.string.name_plate_hint_zen_katakana,
        InputTextType.ZEN_ALPHABET to R.string.name_plate_hint_zen_alphabet,
        InputTextType.ZEN_NUMBER to R.string.name_plate_hint_zen_number,
        InputTextType.ZEN_KIGOU to R.string.name_plate_hint_zen_kigou,
        InputTextType.ZEN_KANJI to R.string.name_plate_hint_zen_kanji,
        InputTextType.HAN_KATAKANA to R.string.name_plate_hint_han_katakana,
        InputTextType.HAN_ALPHABET to R.string.name_plate_hint_han_alphabet,
        InputTextType.HAN_NUMBER to R.string.name_plate_hint_han_number,
        InputTextType.HAN_KIGOU to R.string.name_plate_hint_han_kigou)

/**
 * 名前入れの行が許す文字種だけで入力されているか。
 * second は許される文字種が1つのときその名前の文字列リソース、複数のときは0。
 */
fun checkInputFormat(row: NamePlateRowModel, text: String): Pair<Boolean, Int> {
    val allowed = mapOf(
            InputTextType.ZEN_HIRAGANA to row.kbZenHiragana,
            InputTextType.ZEN_KATAKANA to row.kbZenKatakana,
            InputTextType.ZEN_ALPHABET to row.kbZenAlpha,
            InputTextType.ZEN_NUMBER to row.kbZenNum,
            InputTextType.ZEN_KIGOU to row.kbZenKigou,
            InputTextType.ZEN_KANJI to row.kbZenKanji,
            InputTextType.HAN_KATAKANA to row.kbHanKatakana,
            InputTextType.HAN_ALPHABET to row.kbHanAlpha,
            InputTextType.HAN_NUMBER to row.kbHanNum,
            InputTextType.HAN_KIGOU to row.kbHanKigou
    ).filterValues { it != 0 }.keys
    // With only kbHanNum non-zero, allowed is {HAN_NUMBER} and hint is name_plate_hint_han_number;
    // with two or more kinds, or none, singleOrNull gives null and hint is 0.
    val hint = allowed.singleOrNull()?.let { hints[it] } ?: 0
    // 長音符はひらがなの行でも使える
    val ok = text.all { c ->
        inputTextTypeOf(c) in allowed || (c == 'ー' && InputTextType.ZEN_HIRAGANA in allowed)
    }
    // With no kind allowed, every non-empty text fails, and an empty text always passes because
    // all is true on an empty string.
    return Pair(ok, hint)
}
