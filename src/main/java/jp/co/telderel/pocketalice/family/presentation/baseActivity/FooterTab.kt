/*
 * Maps footer tabs to numeric indexes, with NONE at -1; of returns the tab for an index and throws
 * IllegalArgumentException for any unlisted value, such as 5.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

/**
 * 遷移できる画面のタブ名を表したEnum
 */
enum class FooterTab(val index: Int) {
    HOME(0),
    ALBUM(1),
    WEB_STORE(2),
    ANNIVERSARY(3),
    INFO(4),
    NONE(-1);

    companion object {
        /**
         * 特定のインデックスの値から検索する
         * @throws IllegalArgumentException 存在しない値が指定された場合
         */
        fun of(index: Int) =
            values().firstOrNull { it.index == index }
                ?: throw IllegalArgumentException("存在しない値が指定されました")
    }
}
