/*
 * Maps integer codes 0 to 3 onto the NONE, NORMAL_ONLY, BABY_ONLY and BOTH constants.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

enum class KbHyojiTenpo(val value: Int) {
    NONE(0),
    NORMAL_ONLY(1),
    BABY_ONLY(2),
    BOTH(3);

    companion object {
        /**
         * Codes outside 0 to 3, such as 4, throw IllegalArgumentException.
         */
        fun of(value: Int): KbHyojiTenpo =
            KbHyojiTenpo.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException(
                "Enumに存在しない値です. value: ${value}"
            )
    }
}
