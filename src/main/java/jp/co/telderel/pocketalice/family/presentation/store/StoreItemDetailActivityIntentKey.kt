package jp.co.telderel.pocketalice.family.presentation.store

/**
 * Keys for the store item detail screen's intent extras.
 */
enum class StoreItemDetailActivityIntentKey {
    CD_SYOHIN,
    CD_SIZE,
    IS_POSTCARD,
    IS_FROM_GCM,
    FROM_ACTIVITY,
    KJ_SYOHIN,
    IS_MYHISTORY_PHOTO, // 思い出撮り放題フローであるか
    MY_HISTORY_PHOTO_PRIVILEGE // 思い出撮り放題の特権
}
