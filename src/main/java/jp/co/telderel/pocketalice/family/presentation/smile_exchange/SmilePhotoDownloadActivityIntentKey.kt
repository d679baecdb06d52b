/*
 * Names the Intent extras that SmilePhotoDownloadActivity reads, using each constant's name as the
 * key.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

enum class SmilePhotoDownloadActivityIntentKey {
    /** 写真ID **/
    USER_PHOTO,
    /** 注文番号 **/
    ORDER_NO
}
