/*
 * Each suffix pairs a numeric id with a label, which is empty for NONE. of finds the suffix by id
 * and throws IllegalArgumentException if none matches; the string form parses with toInt first, so
 * non-numeric text throws NumberFormatException.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 選択したい記念日の属性
 *
 * @property id 記念日属性 ID
 * @property label リスト表示用ラベル
 */
enum class AnniversarySuffix(val id: Int, val label: String = "") {
    NONE(0), SEI(1, "生"), UMARE(2, "生まれ");

    companion object {
        /** 記念日属性を取得 **/
        fun of(value: Int): AnniversarySuffix =
                values()
                        .firstOrNull { it.id == value }
                        ?: throw IllegalArgumentException("AnniversarySuffixに登録されているIdを渡してください")

        /** 文字列からの記念日属性取得 **/
        fun of(value: String): AnniversarySuffix =
                of(value.toInt())
    }
}
