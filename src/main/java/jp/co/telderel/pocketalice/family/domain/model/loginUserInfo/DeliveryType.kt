/*
 * Maps integer codes 0 and 1 to delivery states.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

enum class DeliveryType(val value: Int) {
    NONE(0),
    DO(1);

    companion object {
        /**
         * Linear search; unknown codes such as 2 throw IllegalArgumentException.
         */
        fun of(value: Int): DeliveryType =
            DeliveryType.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Enumに存在しない値です. value: ${value}")
    }
}
