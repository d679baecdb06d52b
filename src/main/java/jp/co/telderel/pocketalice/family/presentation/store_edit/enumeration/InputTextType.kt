/*
 * Maps codes 0 to 9 to ten input text types: ZEN_ and HAN_ forms of katakana, alphabet, number and
 * kigou, plus ZEN_HIRAGANA and ZEN_KANJI.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class InputTextType(val type: Int) {
    ZEN_HIRAGANA(0),
    ZEN_KATAKANA(1),
    ZEN_ALPHABET(2),
    ZEN_NUMBER(3),
    ZEN_KIGOU(4),
    ZEN_KANJI(5),
    HAN_KATAKANA(6),
    HAN_ALPHABET(7),
    HAN_NUMBER(8),
    HAN_KIGOU(9);

    companion object {
        /**
         * Null for any code outside 0 to 9.
         */
        fun fromInt(int: Int): InputTextType? {
            InputTextType.values().forEach {
                if(it.type == int) {
                    return it
                }
            }
            return null
        }
    }
}
