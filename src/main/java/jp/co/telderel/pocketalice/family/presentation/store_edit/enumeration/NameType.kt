/*
 * fromInt looks up a constant by code, while canReferFamilyName tests a raw code directly.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration

enum class NameType(val type: Int) {
    NOTHING(0),
    KANJI_SEIMEI(1),
    KANA_SEIMEI(2),
    KANJI(3),
    KANA(4),
    ALPHABET_SEIMEI(5),
    ALPHABET(6)
    ;

    companion object {
        fun fromInt(int: Int): NameType? {
            NameType.values().forEach {
                if (it.type == int) {
                    return it
                }
            }
            return null
        }

        //家族から性を引き継げる条件にあるか？
        fun canReferFamilyName(kbInyou:Int): Boolean {
            // True only for codes 1 to 4, the kanji and kana types; NOTHING, ALPHABET_SEIMEI,
            // ALPHABET and any unknown code give false.
            return kbInyou == KANJI_SEIMEI.type || kbInyou == KANA_SEIMEI.type || kbInyou == KANJI.type || kbInyou == KANA.type
        }

    }


}
