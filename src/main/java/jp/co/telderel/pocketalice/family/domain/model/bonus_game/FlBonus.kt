/*
 * Maps the integer bonus flag to an enum: 0 means no bonus and 1 means a bonus.
 */
package jp.co.telderel.pocketalice.family.domain.model.bonus_game

enum class FlBonus(
    val value: Int
) {
    NONE(0), // ボーナス無し
    EXIST(1); // ボーナス有り

    companion object {

        /**
         * Linear search over the constants; unknown values throw instead of falling back to a
         * default.
         */
        fun of(value: Int): FlBonus =
            FlBonus.values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
    }
}
