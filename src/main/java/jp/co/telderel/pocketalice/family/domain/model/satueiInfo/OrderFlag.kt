/*
 * Maps the integers 0 to 3 to the four order states; of returns the constant with the matching
 * value, so of(2) gives STOP, and it throws IllegalArgumentException for anything else.
 */
package jp.co.telderel.pocketalice.family.domain.model.satueiInfo

enum class OrderFlag(val value: Int) {
    BEFORE_ORDER(0),
    POSSIBLE(1),
    STOP(2),
    IMPOSSIBLE(3);

    companion object {
        fun of(value: Int): OrderFlag {
            return values().firstOrNull {
                it.value == value
            } ?: throw IllegalArgumentException(
                    "Not found enum ${OrderFlag::class.java.simpleName}.value: $value"
            )
        }
    }
}
