/*
 * Unused/used flag stored as the codes 0 and 1, decoded through of.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 * 未使用・使用済
 */
enum class KbUse(val value : Int) {

    /** 未使用 */

    Accept(0),
    /** 使用済 */
    USED(1);

    companion object {
        fun of(value: Int): KbUse {
            // Any other code, for example -1, throws IllegalArgumentException.
            return KbUse.values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }
    }
}
