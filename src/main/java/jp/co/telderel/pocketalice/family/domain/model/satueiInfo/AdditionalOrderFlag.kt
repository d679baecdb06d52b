/*
 * Maps the integers 0 and 1 to IMPOSSIBLE and POSSIBLE; of scans every constant and throws
 * IllegalArgumentException for any other number.
 */
package jp.co.telderel.pocketalice.family.domain.model.satueiInfo

enum class AdditionalOrderFlag(val value: Int) {
    IMPOSSIBLE(0),
    POSSIBLE(1);

    companion object {
        fun of(value: Int): AdditionalOrderFlag {
            return values().firstOrNull {
                it.value == value
            } ?: throw IllegalArgumentException(
                    "Not found enum ${AdditionalOrderFlag::class.java.simpleName}.value: $value"
            )
        }
    }
}
