/*
 * Builds the selectable suffix list from a three-character flag code and exposes it as id and
 * label pairs.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 記念日属性管理
 */
class AnniversarySuffixGroup private constructor(private val selectableList: List<AnniversarySuffix>) {
    /** 選択可能リスト取得 **/
    fun getSelectableItems(): List<Pair<Int, String>> = selectableList.map { it.id to it.label }

    /** 選択肢がNONEしかない場合 **/
    fun isOnlyNone() = selectableList.size == 1 && selectableList.contains(AnniversarySuffix.NONE)

    companion object {
        /** [AnniversarySuffixGroup]を取得 **/
        fun of(code: String?): AnniversarySuffixGroup {
            val list = mutableListOf<AnniversarySuffix>()
            // A null code counts as "000". Indexes 0, 1 and 2 switch on NONE, SEI and UMARE, so
            // "011" yields SEI then UMARE. A code shorter than three characters throws.
            val c = code ?: "000"
            if (c[0] == '1') list.add(AnniversarySuffix.NONE)
            if (c[1] == '1') list.add(AnniversarySuffix.SEI)
            if (c[2] == '1') list.add(AnniversarySuffix.UMARE)
            if (list.isEmpty()) list.add(AnniversarySuffix.NONE) // 選択可能なものが無い場合はNONEのみとする
            return AnniversarySuffixGroup(list.toList())
        }
    }
}
