/*
 * Maps a zero-padded month-day string such as "1220" to the New Year card description for that
 * season. Each entry pairs title and body string resources with flags for which shipping date or
 * times the screen must show. getTodayNengaDesc compares the string against fixed bounds in string
 * order, so callers must pass MMDD form.
 */
package jp.co.telderel.pocketalice.family.domain.model.nenga

import jp.co.telderel.pocketalice.family.R

/**
 * 年賀状説明モデル
 *
 * 年賀状の各時期に対応した内容の情報を保持しています。
 */
enum class NengaDescription(
        val title: Int,
        val desc: Int,
        val needShippingDate: Boolean,
        val needExpressShippingTime: Boolean = false,
        val needSupperExpressShippingTime: Boolean = false
) {
    DESC_0801_0831(R.string.title_0801_0831, R.string.desc_0801_0831, true),
    DESC_0901_0930(R.string.title_0901_0930, R.string.desc_0901_0930, true),
    DESC_1001_1031(R.string.title_1001_1031, R.string.desc_1001_1031, true),
    DESC_1101_1130(R.string.title_1101_1130, R.string.desc_1101_1130, true, true),
    DESC_1201_1215(R.string.title_1201_1215, R.string.desc_1201_1215, true, true, true),
    DESC_1216_1228(R.string.title_1216_1228, R.string.desc_1216_1228, true, true, true),
    /**
     * This entry keeps the express shipping time flag false but still needs the super express
     * time, set through the named argument.
     */
    DESC_1229(R.string.title_1229, R.string.desc_1229, true, needSupperExpressShippingTime = true),
    DESC_1230_1231(R.string.title_1230_1231, R.string.desc_1230_1231, true, true, true),
    DESC_0101_0108(R.string.title_0101_0108, R.string.desc_0101_0108, true, true, true);

    companion object {
        /**
         * 本日の年賀状の状態取得メソッド
         *
         * [todayDate]から本日の年賀状の状態を取得します。
         *
         * @param todayDate 本日の日付
         */
        fun getTodayNengaDesc(todayDate: String): NengaDescription {
            // Checks run from top to bottom in string order, which matches calendar order only for
            // zero-padded MMDD. For example, "0105" misses every range above and is caught by the
            // "0108" test, while "0315" falls through to the August default.
            if (todayDate >= "0801" && todayDate <= "0831") return DESC_0801_0831
            if (todayDate >= "0901" && todayDate <= "0930") return DESC_0901_0930
            if (todayDate >= "1001" && todayDate <= "1031") return DESC_1001_1031
            if (todayDate >= "1101" && todayDate <= "1130") return DESC_1101_1130
            if (todayDate >= "1201" && todayDate <= "1215") return DESC_1201_1215
            if (todayDate >= "1216" && todayDate <= "1228") return DESC_1216_1228
            if (todayDate == "1229") return DESC_1229
            if (todayDate == "1230" || todayDate == "1231") return DESC_1230_1231
            if (todayDate <= "0108") return DESC_0101_0108
            else return DESC_0801_0831// 本日の年賀状説明が取得できない場合
        }
    }

}
