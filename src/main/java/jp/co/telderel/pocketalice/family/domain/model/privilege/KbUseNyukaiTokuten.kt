/*
 * Membership-privilege state with integer codes 0 to 2, converted by of and counted by
 * getCountCanUse.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 * 入会特典の状態
 */
enum class KbUseNyukaiTokuten(val value: Int) {

    /** 未使用 */
    Accept(0),

    /** 使用済 */
    USED(1),

    /** 未所有 */
    Unowned(2);

    fun getCountCanUse(): Int {
        // The when is exhaustive over the enum, so adding a constant forces a case here. Only
        // Accept yields 1, so the count is always 0 or 1.
        return when (this) {
            Accept -> 1
            USED, Unowned -> 0
        }
    }

    companion object {
        fun of(value: Int): KbUseNyukaiTokuten {
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }
    }

}
