package jp.co.telderel.pocketalice.family.presentation.photo_history

/**
 * Intent Keys for GetPhotoActivity
 */
enum class GetPhotoActivityIntentKey {
    /**
     * The enum names are the intent extra keys, so renaming a constant changes its key.
     */
    SATUEI_MODEL,
    FROM_GET_BY_DOWNLOAD
}
