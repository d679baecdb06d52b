/*
 * Declares five fixed constants for the photo history activity's intent data.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

enum class PhotoHistoryActivityIntentKey {
    FROM_STORE_TOP,
    SATUEI_NUMBER,
    KOKYAKU_CODE,
    SATUEI_DATE,
    TENPO_CODE
}
