/*
 * Usability states, each with a stored integer code; of turns a code back into its constant.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 *
 * 利用可否区分
 */
enum class KbRiyo(val value: Int) {

    /** 利用可能 */
    ACCEPT(0),

    /** 来店前 */
    BEFORE_ARRIVAL(1),

    /** 残存金位有 */
    REMAINING_MONEY(2),

    /** 撮影日時より一定日数前 --来店予約想定-- */
    BEFORE_A_CERTAIN_NUMBER_OF_DAYS_FROM_THE_SHOOTING_DATE(3);

    companion object {
        fun of(value: Int): KbRiyo {
            // Searches all constants in turn. A code with no match, such as 4, throws
            // IllegalArgumentException instead of returning null.
            return KbRiyo.values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }
    }

}
