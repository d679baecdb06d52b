/*
 * Enum names serve as Intent extra keys for this confirm screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StoreConfirmMyPhotoHistoryActivityIntentKey { NO_CHUMON }
