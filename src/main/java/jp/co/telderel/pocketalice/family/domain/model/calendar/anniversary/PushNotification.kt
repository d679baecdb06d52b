/*
 * Maps the integer push flag: 0 means no push notification and 1 means one is sent.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

enum class PushNotification(
    private val value: Int
) {
    NONE(0), // プッシュなし
    EXIST(1); // プッシュ有り

    companion object {
        /**
         * Unknown values throw IllegalArgumentException rather than defaulting to NONE.
         */
        fun of(value: Int): PushNotification =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
    }
}
