/*
 * Static helpers for the name-plate editing screen. They work out a row's input limit and how its
 * name is formatted from the flag counts in a NamePlateRowModel. They also show the row's prefix
 * and suffix labels inside a NamePlateView and swap Spinner backgrounds between the error and
 * normal looks during validation. maxLength relies on isMultiByteOnly, so a row that allows no
 * half-width characters turns its byte budget into half as many characters. No state is kept
 * between calls, so the helpers can be called in any order.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.util

import android.content.Context
import android.graphics.Point
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.Normalizer

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.convertKatakana
import jp.co.telderel.pocketalice.family.common.isMultiByteKatakana
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.NameType
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

class NamePlateLayoutUtil {
    companion object {
        // 該当項目までスクロールするためのポジションを返却
        fun getScrollPosition(view: View?): Point = view?.run {
            // getLocationInWindow writes x and y into this two-slot array; for example, a view at
            // window y 500 gives Point(x, 800), and a null view falls through to Point(0, 0).
            val launchPoint = IntArray(2)
            this.getLocationInWindow(launchPoint)
            // viewから少し下の位置で表示させたいので+300しておく
            Point(launchPoint[0], launchPoint[1] + 300)
        } ?: Point(0,0)
        // レイアウトの最大文字列長を設定
        fun setMaxLength(editText: EditText, length:Int)
            = editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(length)))
        // 名プレの行情報から最大文字列長を取得
        fun maxLength(row: NamePlateRowModel): Int = when(isMultiByteOnly(row)) {
            // With only full-width characters allowed, each character is counted as two bytes, so
            // nmByte 20 gives 10 characters; integer division drops an odd byte, so 21 also gives
            // 10.
            true -> row.nmByte / 2
            else -> row.nmByte
        }
        // NameTypeが氏名か
        fun isFullName(row: NamePlateRowModel)
                = when(NameType.fromInt(row.kbInyou)) {
            // Only these three full-name kinds return true; every other NameType returns false.
            NameType.KANJI_SEIMEI, NameType.KANA_SEIMEI, NameType.ALPHABET_SEIMEI -> true
            else -> false
        }
        // 半角の使用文字が0か
        fun isMultiByteOnly(row: NamePlateRowModel)
                = (row.kbHanAlpha + row.kbHanKatakana
                        + row.kbHanKigou + row.kbHanNum == 0)
        // 行毎の名の変換
        fun toFormatName(row: NamePlateRowModel, kanjiMei: String, kanaMei: String): String
                = when((row.kbZenKanji + row.kbZenNum + row.kbZenKigou
                        + row.kbZenAlpha + row.kbZenKatakana + row.kbZenHiragana == 0)) {
            // Reached when every full-width flag is zero, so the row takes only half-width input:
            // katakana rows get the kana reading, converted when it is full-width katakana, and
            // other rows get the kanji name.
            true -> when {
                row.kbHanKatakana > 0 -> when(isMultiByteKatakana(kanaMei)) {
                    true -> convertKatakana(kanaMei)
                    else -> kanaMei
                }
                else -> kanjiMei
            }
            else -> when {
                // Kanji wins when both the kanji and katakana flags are set; a row with neither
                // also falls back to the kanji name.
                row.kbZenKanji > 0 -> kanjiMei
                // NFKC folds half-width katakana into full-width forms, so a half-width kana
                // reading fits a full-width katakana row.
                row.kbZenKatakana > 0 ->
                    Normalizer.normalize(kanaMei, Normalizer.Form.NFKC)
                else -> kanjiMei
            }
        }
        // 接頭語・接尾語が存在すれば表示し、その値を返却
        fun showPrefixAndSuffixIfExists(layout: NamePlateView, row: NamePlateRowModel):
                Pair<String, String> {
            // Empty defaults mean a missing affix comes back as "" and its TextView is left as the
            // layout had it.
            var prefix = ""
            var suffix = ""
            // 接頭語
            if (!TextUtils.isEmpty(row.kjPrefix)) {
                // also returns row.kjPrefix unchanged, so the assignment stores the prefix while
                // the block fills and shows the label as a side effect.
                prefix = row.kjPrefix.also {
                    layout.findViewById<TextView>(R.id.textPrefix)
                            .also {
                                it.text = row.kjPrefix
                                it.visibility = View.VISIBLE
                            }
                }
            }
            // 接尾語
            if (!TextUtils.isEmpty(row.kjSuffix)) {
                // Mirrors the prefix step for the suffix label.
                suffix = row.kjSuffix.also {
                    layout.findViewById<TextView>(R.id.textSuffix)
                            .also {
                                it.text = row.kjSuffix
                                it.visibility = View.VISIBLE
                            }
                }
            }
            // For example, a row with prefix "A" and no suffix yields Pair("A", "").
            return Pair(prefix, suffix)
        }

        // validate error 時の背景をセットする
        fun setErrorBackGround(context: Context, view: View) =
            view.setBackground(
                when(view) {
                    is Spinner -> ContextCompat.getDrawable(context,
                        R.drawable.spinner_validate_error_background_style_small)
                    else -> view.background
                }
            )

        // 通常時の背景をセットする
        fun setDefaultBackGround(context: Context, view: View) =
            view.setBackground(
                when(view) {
                    is Spinner -> ContextCompat.getDrawable(context,
                        R.drawable.spinner_background_style_small)
                    else -> view.background
                }
            )

        // View種類に応じてvalue値が空かどうか判定する
        fun isEmpty(view: View): Boolean = when(view) {
            // pullDownの場合selectedItemPositionから
            is Spinner -> view.selectedItemPosition == 0
            // その他はバリューが入っているかで
            is EditText -> view.getEditableText().length == 0
            else -> false
        }
    }
}
