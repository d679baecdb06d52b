/*
 * Holds one sender's name parts plus either a former surname or an age in years and months, chosen
 * by sei_age_type. It builds a bracketed suffix from that choice and measures every part the same
 * way: AtenaGenerator.validateJPFullWidth, then SenderGenerator.getTextValidationByCodePoints,
 * then countByCodePoint on the pair's second element. The *CharSize methods turn those counts into
 * layout sizes from fixed tables, and getNameCharSize takes the largest. Every result is derived
 * from the constructor values, so calls can come in any order.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.countByCodePoint
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.SenderGenerator

// sei_age_type: "1" は旧姓、"2" は年齢を表す
class SenderNameItem(
    val index: Int,
    val sei_age_type: String,
    val sei: String,
    val mei: String,
    val kana: String,
    val kyusei: String?,
    val age: String?,
    val age_month: String?
) {

    /**
     * Type "2" returns true for an age or a month count, so this reports whether any suffix
     * exists, not just a former surname; any other type value gives false.
     */
    fun hasOldName(): Boolean {
        if (sei_age_type == "1") {
            if (kyusei != null && kyusei.isNotEmpty()) {
                return true
            }
        } else if (sei_age_type == "2") {
            if (!age.isNullOrEmpty()) {
                return true
            } else if (!age_month.isNullOrEmpty()){
                return true
            }
        }
        return false
    }

    fun getOldNameOrAgeName(): String {
        return if (sei_age_type == "1") {
            if (kyusei != null && kyusei.isNotEmpty()) {
                "（旧姓　${kyusei}）"
            } else {
                ""
            }
        } else if (sei_age_type == "2") {
            // Example: age "3" and age_month "6" give "（3歳6ヶ月）"; when both are empty the result is
            // an empty string.
            if (!age.isNullOrEmpty() && !age_month.isNullOrEmpty()) {
                "（${age}歳${age_month}ヶ月）"
            } else if (!age.isNullOrEmpty()) {
                "（${age}歳）"
            } else if (!age_month.isNullOrEmpty()){
                "（${age_month}ヶ月）"
            } else {
                ""
            }
        } else {
            ""
        }
    }

    private fun getOldNameOrAgeNameRaw(): String {
        return if (sei_age_type == "1") {
            if (kyusei != null && kyusei.isNotEmpty()) {
                kyusei
            } else {
                ""
            }
        } else if (sei_age_type == "2") {
            // The raw form joins the digits without units, so "3" and "6" give "36"; it is only
            // used for the raw count.
            if (!age.isNullOrEmpty() && !age_month.isNullOrEmpty()) {
                "$age$age_month"
            } else if (!age.isNullOrEmpty()) {
                age
            } else if (!age_month.isNullOrEmpty()){
                age_month
            } else {
                ""
            }
        } else {
            ""
        }
    }


    /**
     * This count includes the brackets and unit labels around the value, unlike
     * oldNameRawCountByCodePoint.
     */
    fun oldNameCountByCodePoint(): Int = (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(getOldNameOrAgeName(), false), false).second).countByCodePoint()

    fun oldNameRawCountByCodePoint(): Int = (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(getOldNameOrAgeNameRaw(), false), false).second).countByCodePoint()

    fun getFormattedSei(): String {
        return sei
    }
    fun getSeiCount():Int {
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(sei, false), false).second).countByCodePoint()
    }

    fun getFormattedMei(): String {
        val filterMei = SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(mei, false), false).second
        // When the filtered name has under 3 code points, the unfiltered mei is returned, so
        // getMeiCharSize then measures the raw text.
        return if ((filterMei).countByCodePoint() < 3) {
            mei
        } else {
            filterMei
        }
    }
    /**
     * Sorting and taking the last element gives the maximum of the four sizes; sei is not part of
     * this overload.
     */
    fun getNameCharSize(): Int {
        val arrayList = arrayListOf(
            getMeiCharSize(),
            getKanaCharSize(),
            getOldNameCharSize(),
            getAgeMonthCharSize()
        )
        arrayList.sort()
        return arrayList.last()
    }

    /**
     * Unlike the no-argument form, this one includes sei, and its kana, old-name and age widths
     * depend on the font size.
     */
    fun getNameCharSize(kanaOldNameFontSize: Float): Int {
        val arrayList = arrayListOf(
            getSeiCharSize(),
            getMeiCharSize(),
            getKanaCharSizeHorizontal(kanaOldNameFontSize),
            getOldNameCharSizeHorizontal(kanaOldNameFontSize),
            getAgeMonthCharSizeHorizontal(kanaOldNameFontSize)
        )
        arrayList.sort()
        return arrayList.last()
    }

    fun isKanaFitText(): Boolean {
        // Kana fits when its count is below twice the mei size; with a 2-character mei, kana may
        // have at most 3.
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(kana, false), false).second).countByCodePoint() < getMeiCharSize() * 2
    }

    fun getSeiCharSize(): Int {
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(getFormattedSei(), false), false).second).countByCodePoint()
    }

    fun getMeiCharSize() :Int {
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(getFormattedMei(), false), false).second).countByCodePoint()
    }

    fun getKanaCharSize():Int {
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(kana, false), false).second).countByCodePoint()
    }

    // 旧姓の文字数から表示に必要な文字数を決める
    fun getOldNameCharSize(): Int {
        // kyusei is measured whatever sei_age_type is; counts of 0 or above 6 map to 0.
        return (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(kyusei, false), false).second).countByCodePoint().let { key ->
            when(key) {
                1, 2 -> {
                    3
                }
                3, 4 -> {
                    4
                }

                5, 6 -> {
                    5
                }
                else -> 0
            }
        }
    }

    // 年齢と月数の桁数の合計から表示に必要な文字数を決める
    fun getAgeMonthCharSize(): Int {
        // Digits are counted by String length; age "12" with month "3" totals 3 and maps to 4,
        // while totals above 4 give 0.
        return when((age?.length ?: 0) + (age_month?.length ?: 0)){
            1, 2-> 3
            3, 4-> 4
            else -> 0
        }
    }

    fun getKanaCharSizeHorizontal(kanaOldNameFontSize: Float): Int {
        val count = (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(kana, false), false).second).countByCodePoint()
        // Font sizes are compared exactly, and any size other than 20f or 15f uses the last table;
        // at 15f a 6-code-point kana gives 3, and more than 10 gives 0.
        return if (kanaOldNameFontSize == 20f) {
            when (count) {
                in 1..2 -> 1
                in 3..4 -> 2
                in 5..6 -> 3
                in 7..8 -> 4
                in 9..10 -> 5
                else -> 0
            }
        } else if (kanaOldNameFontSize == 15f) {
            when (count) {
                in 1..2 -> 1
                in 3..5 -> 2
                in 6..8 -> 3
                in 9..10 -> 4
                else -> 0
            }
        } else {
            when (count) {
                in 1..2 -> 1
                in 3..5 -> 2
                in 6..7 -> 3
                in 8..10 -> 4
                else -> 0
            }
        }
    }

    /**
     * At 15f a 4-code-point former surname gives 3, and at other sizes it gives 4.
     */
    fun getOldNameCharSizeHorizontal(kanaOldNameFontSize: Float): Int {
        val count = (SenderGenerator.getTextValidationByCodePoints(AtenaGenerator.validateJPFullWidth(kyusei, false), false).second).countByCodePoint()
        return if (kanaOldNameFontSize == 20f) {
            when (count) {
                1, 2 -> 3
                3, 4 -> 4
                5, 6 -> 5
                else -> 0
            }
        } else if (kanaOldNameFontSize == 15f) {
            when (count) {
                1 -> 2
                2, 3, 4 -> 3
                5, 6 -> 4
                else -> 0
            }
        } else {
            when (count) {
                1 -> 2
                2, 3 -> 3
                4, 5, 6 -> 4
                else -> 0
            }
        }
    }

    fun getAgeMonthCharSizeHorizontal(kanaOldNameFontSize: Float): Int {
        // Elvis binds tighter than ==, so each test compares a length defaulting to 0; age "2"
        // with month "11" gives 4 at 20f and 3 otherwise, and any length above 2 gives 0.
        return if (age?.length?: 0 == 0 && age_month?.length?:0 == 1 ) {
            2
        } else if (age?.length?: 0 == 0 && age_month?.length?:0 == 2 ) {
            if (kanaOldNameFontSize == 20f) 3 else 2
        } else if (age?.length?: 0 == 1 && age_month?.length?:0 == 0 ) {
            2
        } else if (age?.length?: 0 == 1 && age_month?.length?:0 == 1) {
            3
        } else if (age?.length?: 0 == 1 && age_month?.length?:0 == 2) {
            if (kanaOldNameFontSize == 20f) 4 else 3
        } else if (age?.length?: 0 == 2 && age_month?.length?:0 == 0 ) {
            2
        } else if (age?.length?: 0 == 2 && age_month?.length?:0 == 1) {
            if (kanaOldNameFontSize == 20f) 4 else 3
        } else if (age?.length?: 0 == 2 && age_month?.length?:0 == 2) {
            if (kanaOldNameFontSize == 15f) 3 else 4
        } else {
            0
        }
    }

    /**
     * sei is not checked, so an item holding only a surname still counts as empty.
     */
    fun isNameEmpty(): Boolean {
        return kana.isEmpty() && mei.isEmpty() &&
            kyusei.isNullOrEmpty() &&
            age.isNullOrEmpty() &&
            age_month.isNullOrEmpty()
    }
}
