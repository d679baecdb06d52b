/*
 * Names the invitation state codes the server sends as kb_state, each entry carrying its integer
 * code.
 */
package jp.co.telderel.pocketalice.family.domain.model.invitation

/**
 * 招待の状態(kb_state). A code the app does not know becomes INVALID.
 */
enum class KbState(val value: Int) {
    /** 未使用 */
    UNUSED(0),
    /** 承認待ち */
    PENDING(1),
    /** 使用中 */
    USED(2),
    /** 承認前に否認 */
    DENIED_BEFORE_APPROVAL(3),
    /** 承認後に否認(共有解除) */
    DENIED_AFTER_APPROVAL(4),
    /** 共有停止による無効 */
    DENIED_STOP_SHARING(5),
    /** 期限切れ発行 */
    EXPIRED_ISSUE(6),
    /** 期限切れ */
    EXPIRED(7),
    /** 不明 */
    INVALID(-1);

    companion object {
        /**
         * A null or unmatched code, for example 8, yields INVALID instead of throwing.
         */
        fun of(value: Int?): KbState = values().firstOrNull { it.value == value } ?: INVALID
    }
}
