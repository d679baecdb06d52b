/*
 * Maps integer codes 1 to 9 to age formats and back.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class AgeFormat(val type: Int) {
    YEARS(1),
    MONTHS(2),
    YEARS_MONTHS(3),
    YEARS_OR_MONTHS(4),
    JP_YEARS_MONTHS_WITHOUT_MONTH_TEXT(5),
    JP_YEARS_MONTHS(6),
    JP_MONTHS(7),
    JP_YEARS_OR_MONTHS(8),
    YEARS_WITHOUT_YEAR_TEXT(9)
    ;

    companion object {
        /**
         * Linear scan over values(), so fromInt(3) gives YEARS_MONTHS, while 0 or 10 gives null.
         */
        fun fromInt(int: Int): AgeFormat? {
            AgeFormat.values().forEach {
                if(it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
