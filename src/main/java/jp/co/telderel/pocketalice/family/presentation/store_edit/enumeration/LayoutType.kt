package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class LayoutType(val type: Int) {
    EDIT_TEXT_SINGLE(0),
    EDIT_TEXT_DOUBLE(1),
    SPINNER_AGE(2),
    SPINNER_DATE(3),
    EDIT_TEXT_AND_SPINNER_AGE(4),
    SPINNER_TITLE(5)  //見出しとスピナーの組み合わせ
    ;

    companion object {
        /**
         * Returns null for codes outside 0 to 5, and these codes differ from InputType's, e.g.
         * EDIT_TEXT_AND_SPINNER_AGE is 4 while TEXT_BOX_AND_AGE_SELECT_BOX is 6.
         */
        fun fromInt(int: Int): LayoutType? {
            LayoutType.values().forEach {
                if (it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
