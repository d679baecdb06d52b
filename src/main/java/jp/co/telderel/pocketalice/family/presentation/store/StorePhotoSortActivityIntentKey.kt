/*
 * Names the intent extra keys for the photo sort screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StorePhotoSortActivityIntentKey {
    KJ_SYOHIN
}
