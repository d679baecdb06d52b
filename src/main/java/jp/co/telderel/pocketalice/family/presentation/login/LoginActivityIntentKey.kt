package jp.co.telderel.pocketalice.family.presentation.login

/**
 * [LoginActivity]のIntentに与えるキー一覧
 */
enum class LoginActivityIntentKey {
    /** プッシュ通知処理を回避するフラグ */
    PUSH_NO,
    /** [LoginActivity]が[LoginFragment]から起動されたフラグ */
    FROM_LOGIN_FRAG,
    /** [Invitation]パラメータ  */
    CD_INVITATION
}
