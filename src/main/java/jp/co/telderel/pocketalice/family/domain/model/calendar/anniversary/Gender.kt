/*
 * Maps an integer gender code, 1 to MALE and 2 to FEMALE.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

// 性別
enum class Gender(
    private val value: Int
) {
    MALE(1),
    FEMALE(2);

    companion object {
        /**
         * Any other code, including 0, throws IllegalArgumentException.
         */
        fun of(value: Int): Gender =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
    }
}
