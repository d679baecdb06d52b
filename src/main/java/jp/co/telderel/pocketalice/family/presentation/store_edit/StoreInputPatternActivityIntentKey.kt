/*
 * Declares two constants, named as intent keys for a name plate description and image name.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

enum class StoreInputPatternActivityIntentKey {
    PRODUCT_NAME_PLATE_DESCRIPTION,
    PRODUCT_NAME_PLATE_IMAGE_NAME
}
