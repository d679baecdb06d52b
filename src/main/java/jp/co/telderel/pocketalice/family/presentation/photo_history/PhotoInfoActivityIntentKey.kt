/*
 * Names the Intent extra keys passed to the photo detail screen.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

/**
 * 写真詳細画面へ渡すIntentのキー.
 */
enum class PhotoInfoActivityIntentKey {
    SATUEI_MODEL, CD_KOKYAKU, YM_SATUEI, NO_SATSUEI, CD_TENPO
}
