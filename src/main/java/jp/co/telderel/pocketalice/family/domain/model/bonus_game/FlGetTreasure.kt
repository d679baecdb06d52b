/*
 * Maps the integer treasure flag to an enum: 0 means the treasure cannot be obtained and 1 means
 * it can.
 */
package jp.co.telderel.pocketalice.family.domain.model.bonus_game

enum class FlGetTreasure(
    val value: Int
) {
    UNAVAILABLE(0), // 入手不可
    AVAILABLE(1); // 入手可

    companion object {

        /**
         * Linear search over the constants; for example, 2 throws IllegalArgumentException rather
         * than returning UNAVAILABLE.
         */
        fun of(value: Int): FlGetTreasure =
            FlGetTreasure.values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
    }
}
