/*
 * Maps integer codes 0 and 1 to the Trial and E_SMILE constants.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

enum class FlEsKaiin(val value: Int) {
    Trial(0),
    E_SMILE(1);

    companion object {
        /**
         * Any other code throws IllegalArgumentException naming the value.
         */
        fun of(value: Int): FlEsKaiin =
            FlEsKaiin.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("Enumに存在しない値です. value: ${value}")
    }
}
