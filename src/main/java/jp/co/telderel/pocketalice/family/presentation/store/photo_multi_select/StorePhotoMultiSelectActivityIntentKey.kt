/*
 * Keys naming the values passed when the multi-select screen is started.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

enum class StorePhotoMultiSelectActivityIntentKey {
    IS_POSTCARD, CD_SYOHIN, CD_SIZE
}
