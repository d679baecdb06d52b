/*
 * Keys for the intent extras that open the store photo-select top screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

/**
 * インテントのキー
 */
enum class StorePhotoSelectTopActivityIntentKey {
    // 遷移元がGCM起点かどうか
    IS_FROM_GCM,
    // 遷移元
    FROM_ACTIVITY,
    IS_FRONT_COVER,
    IS_BACK_COVER,
}
