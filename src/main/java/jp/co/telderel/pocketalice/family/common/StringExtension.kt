/*
 * Kotlin String extensions for price formatting, safe number parsing, dash normalisation and
 * file-name extraction.
 */
package jp.co.telderel.pocketalice.family.common

object StringExtension {

    /**
     * 文字列を数値型にパースして、
     * 数値型 -> 3桁ごとに　","を挿入する．
     * パースできない時は元の文字列を返す。
     */
    fun String.formatPrice(): String {
        // "1234567" becomes "1,234,567" with default-locale grouping. A value outside Int range,
        // such as "3000000000", or a non-number comes back unchanged.
        return this.toIntOrNull()?.let { String.format("%,d", it) } ?: String(this.toByteArray())
    }

    /**
     * Constants.CharacterDash に該当するダッシュを DASH_STANDARD に変更する
     */
    fun String.convertValidateDash(): String {
        var result = ""
        // Each char is checked against the dash table by its code. A match is replaced by the
        // standard dash, so the length stays the same.
        this.toCharArray().forEach {
            if (Constants.CharacterDash.isExistedCharacterDash(it.code)) {
                result += (Constants.CharacterDash.DASH_STANDARD.valueDecimal.toChar())
            } else {
                result += it
            }
        }
        return result
    }

    /**
     * 文字列を数値型に変換する。
     *
     * @return 変換できない時は、0を返す。
     */
    fun String?.toIntegerValue():Int {
        return try {
            // Null gives 0 through the elvis operator. "1.5" throws NumberFormatException and also
            // gives 0.
            this?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * 文字列を少数型に変換する。
     *
     * @return 変換できない時は、0.0を返す。
     */
    fun String?.toFloatValue(): Float {
        return try {
            this?.toFloat() ?: 0.0f
        } catch (e: NumberFormatException) {
            0.0f
        }
    }

    /**
     * Constants.CharacterDashFF70 に該当するダッシュを DASH_30FC に変更する
     */
    fun String.convertValidateDash_to_30FC(): String {
        var result = ""
        this.toCharArray().forEach {
            if (Constants.CharacterDashFF70.isExistedCharacterDash(it.code)) {
                result += (Constants.CharacterDashFF70.DASH_30FC.valueDecimal.toChar())
            } else {
                result += it
            }
        }
        return result
    }

    fun String.getFileNameFromPath(): String {
        if(this.isEmpty()){
            return ""
        }

        // "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1, so the index is 0 and
        // the whole string is kept.
        val nameOfFile = substring(lastIndexOf("/") + 1)
        return nameOfFile
    }
    fun Int.formatIdMultiTempSave(): String {
        // 5 becomes "_5".
        return "_$this"
    }
}
