/*
 * Maps codes 0 to 2 to the three fill rules, and fromInt returns null for any other code.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class DateSpaceFormatRule(val type: Int) {
    NOT_FILL(0),
    FILL_ZERO(1),
    FILL_SPACE(2);

    companion object {
        /**
         * 0 is a valid code here and gives NOT_FILL.
         */
        fun fromInt(int: Int): DateSpaceFormatRule? {
            DateSpaceFormatRule.values().forEach {
                if(it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
