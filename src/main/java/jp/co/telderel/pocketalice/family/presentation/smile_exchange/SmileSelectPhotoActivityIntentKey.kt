/*
 * Six fixed keys for values passed to the photo selection activity.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

enum class SmileSelectPhotoActivityIntentKey {
    PHOTO_DL_TYPE,
    IS_SELECTED_ALBUM,
    SATSUEI_TITLE,
    SHOP_CODE,
    TAKE_PHOTO_DATE,
    TAKE_PHOTO_NUMBER
}
