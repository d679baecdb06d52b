/*
 * Vararg null checks over any mix of values. With zero arguments, isAllNull and
 * isAllNullOrAllNotNull return true, and isExistNotNullAtLeastOne returns false.
 */
package jp.co.telderel.pocketalice.family.common

object ObjectUtils {

    // 全部nullかどうか(空文字"",0はnull扱いではない）
    fun isAllNull(vararg values: Any?): Boolean {
        val total_size = values.size
        return values.filterNotNull().size == 0
    }

    // nullでない要素が1つ以上あるかどうか
    fun isExistNotNullAtLeastOne(vararg values: Any?): Boolean {
        return values.filterNotNull().size != 0
    }

    // 全部nullも、全部nullでないもの(1つもnullがない)も許可する
    fun isAllNullOrAllNotNull(vararg values: Any?): Boolean {
        val total_size = values.size
        // Despite its name, this counts non-null values. For (1, null), total is 2 and the count
        // is 1, so the result is false.
        val null_size = values.filterNotNull().size
        return (total_size == null_size) || (null_size == 0)
    }

}
