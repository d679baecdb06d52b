/*
 * Key names used as intent extras: three are read by the album screen, and two carry its result.
 */
package jp.co.telderel.pocketalice.family.presentation.store

/**
 * お店でプリントする画像にするアルバムを選択する画面の遷移の際のキーデータ
 */
enum class StoreAlbumSelectActivityIntentKey {
    IS_POSTCARD,
    CD_SYOHIN,
    CD_SIZE,
    SATUEI_SYOSAI,
    YM_SATSUEI
}
