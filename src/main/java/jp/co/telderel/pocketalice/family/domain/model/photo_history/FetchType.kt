/*
 * Enumerates photo fetch modes keyed by integer code: 0 is ALL and 1 is ORDERABLE.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

enum class FetchType(val value: Int) {
    ALL(0),
    ORDERABLE(1);

    companion object {
        fun of(value: Int): FetchType {
            // Any other code, such as 2, throws IllegalArgumentException.
            return FetchType.values().find { it.value == value }
                ?: throw IllegalArgumentException("Not found enum FetchType.value: $value")
        }
    }
}
