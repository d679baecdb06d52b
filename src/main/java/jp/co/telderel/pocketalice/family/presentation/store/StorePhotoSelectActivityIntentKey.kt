package jp.co.telderel.pocketalice.family.presentation.store

/**
 * Keys for the values passed to StorePhotoSelectActivity through an Intent.
 */
enum class StorePhotoSelectActivityIntentKey {
    KOMA,
    INDEX,
    IS_POSTCARD,
    CD_SYOHIN,
    CD_SIZE,
    ID_PICTURE,
    NO_PAGE,
    CD_KOMA,
    CD_PTN,
    FROM_ACTIVITY,
    DO_TRIMMING,
    URL_SYOHIN_IMAGE,
    SELECT_HARE_IMAGE_LISTENER,
    IS_NEW_YEAR_CARD,
    SHOW_LICENCE_MSG
}
