/*
 * Turns text with Japanese pseudo-tags into a styled Spanned. Color and bold tags first become
 * plain placeholder keys, and line-prefix tags add leading marks. Then the whole string is
 * HTML-escaped, and only the placeholders are swapped for real markup. Because of this order, any
 * markup already in the input is shown as literal text.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils

class TextViewHelper {

    /**
     * Each key is plain ASCII with underscores, so it passes through htmlEncode unchanged and can
     * be found again after escaping.
     */
    enum class Tag(val key: String, val value: String) {
        RED_START("ALICE_RED_COLOR_TEXT_TAG_START", "<font color=\"#E7366E\">"),
        RED_END("ALICE_RED_COLOR_TEXT_TAG_END", "</font>"),
        BOLD_START("ALICE_BOLD_TEXT_TAG_START", "<b>"),
        BOLD_END("ALICE_BOLD_TEXT_TAG_END", "</b>"),
        RED_BOLD_START("ALICE_RED_COLOR_BOLD_TEXT_TAG_START", "<font color=\"red\"><b>"),
        RED_BOLD_END("ALICE_RED_COLOR_BOLD_TEXT_TAG_END", "</b></font>")
    }

    companion object {

        /**
         * Parses with the legacy mode on Android N and later and with the one-argument form before
         * N.
         */
        fun fromHtml(html: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(html)
            }
        }

        /**
         * The steps must stay in this order: placeholders and prefixes are added before
         * applyEncode, which escapes the text and then restores only the placeholders.
         */
        fun applyTag(text: String): Spanned {
            var str = text

            str = applyAkaji(str)
            // This step maps <赤太字> to the red-bold keys; the next step maps <太字> to the plain-bold
            // keys.
            str = applyFutoji(str)
            str = applyAkaFutoji(str)
            str = applyTyuten(str)
            str = applyKome(str)
            str = applyTab(str)
            str = applyEncode(str)

            return fromHtml(str)
        }

        private fun applyAkaji(str: String): String {
            var res = str

            res = res.replace("<赤字>", Tag.RED_START.key)
            res = res.replace("</赤字>", Tag.RED_END.key)

            return res
        }

        // <タブ>
        private fun applyTab(str: String): String {
            return applyTagBrace(str, "タブ", "　　", "　　")
        }

        // <中点>
        private fun applyTyuten(str: String): String {
            return applyTagBrace(str, "中点", "・", "　")
        }

        // <米印>
        private fun applyKome(str: String): String {
            return applyTagBrace(str, "米印", "※", "　")
        }

        // <赤太字>
        private fun applyFutoji(str: String): String {
            var res = str
            res = res.replace("<赤太字>", Tag.RED_BOLD_START.key)
            res = res.replace("</赤太字>", Tag.RED_BOLD_END.key)

            return res
        }

        // <太字>
        private fun applyAkaFutoji(str: String): String {
            var res = str
            res = res.replace("<太字>", Tag.BOLD_START.key)
            res = res.replace("</太字>", Tag.BOLD_END.key)

            return res
        }

        private fun applyTagBrace(
            str: String,
            tag: String,
            prefixFirst: String,
            prefixOther: String
        ): String {

            val StartTag = "<$tag>".toRegex()
            val EndTag = "</$tag>".toRegex()

            var startLineFlg = false
            var prefix: String
            var result: String = ""

            // 1行ずつループし、判定を行う。
            for (line in str.lines()) {

                //開始タグを含む場合、最初の行にprefixFirstをつける
                if (StartTag.containsMatchIn(line)) {
                    startLineFlg = true
                    prefix = prefixFirst

                } else if (startLineFlg) {
                    //開始行以降、prefixOtherをつける
                    prefix = prefixOther

                } else {
                    //その他 prefixをつけない
                    prefix = ""
                }

                // The prefix goes at the start of the line even when the tag appears in the middle
                // of it.
                result = result + prefix + line + "\n"

                //終了タグを含む場合、以降の行にprefixをつけない
                if (EndTag.containsMatchIn(line)) {
                    startLineFlg = false
                }

            }

            //タグを削除
            result = result.replace(StartTag, "")
            // Only the one trailing newline added by the loop is removed, so input "x\n" stays
            // "x\n".
            result = result.replace(EndTag, "")
            // 一番後ろの改行を削除
            result = result.replace("\n$".toRegex(), "")

            return result
        }

        private fun applyEncode(str: String): String {

            // Escapes <, >, & and quotes, so text such as "<a>" from the input shows as literal
            // characters once parsed.
            val htmlEncordStr = TextUtils.htmlEncode(str)
            var res: String

            // 赤字
            res = htmlEncordStr.replace(Tag.RED_START.key, Tag.RED_START.value)
            res = res.replace(Tag.RED_END.key, Tag.RED_END.value)
            res = res.replace(Tag.BOLD_START.key, Tag.BOLD_START.value)
            res = res.replace(Tag.BOLD_END.key, Tag.BOLD_END.value)
            res = res.replace(Tag.RED_BOLD_START.key, Tag.RED_BOLD_START.value)
            res = res.replace(Tag.RED_BOLD_END.key, Tag.RED_BOLD_END.value)
            // 改行コード
            res = res.replace("\n", "<br>")
            return res
        }
    }
}
