/*
 * Maps integer notification codes 0–3 to an enum, and only PUSH_ONLY and BOTH allow push
 * notifications.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

/**
 * 通知種別
 *
 * @property value 値
 */
enum class NotificationType(val value: Int) {
    /** 通知しない */
    NONE(0),

    /** メール通知のみ */
    MAIL_ONLY(1),
    /** プッシュ通知のみ */
    PUSH_ONLY(2),
    /** メール・プッシュ通知 */
    BOTH(3);

    /**
     * プッシュ通知が可能かどうか
     */
    val isCanPushNotify: Boolean
        get() = this == PUSH_ONLY || this == BOTH

    companion object {
        fun of(value: Int): NotificationType {
            // The entries are searched in order, so of(3) returns BOTH, while of(4) or any
            // negative code throws.
            return values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Enumに存在しない値です. value: $value")
        }
    }
}
