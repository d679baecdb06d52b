/*
 * Seven constants, one flag and six codes, used as store item list intent keys.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StoreItemListActivityIntentKey {

    IS_POSTCARD,

    CD_BUNRUI,
    CD_CATEGORY,
    CD_SKU,
    CD_SYOHIN,
    MY_HISTORY_PHOTO_PRIVILEGE,
    DIGITAL_CONTENT,
}
