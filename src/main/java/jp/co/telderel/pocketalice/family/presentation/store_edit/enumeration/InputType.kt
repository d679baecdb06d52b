/*
 * Maps codes to input types, and no constant has code 5, so fromInt(5) returns null like any
 * unlisted code.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class InputType(val type: Int) {
    NOTHING(0),
    TEXT_BOX(1),
    DATE_SELECT_BOX(2),
    AGE_SELECT_BOX(3),
    TITLE_SELECT_BOX(4),
    TEXT_BOX_AND_AGE_SELECT_BOX(6);

    companion object {
        fun fromInt(int: Int): InputType? {
            InputType.values().forEach {
                if(it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
