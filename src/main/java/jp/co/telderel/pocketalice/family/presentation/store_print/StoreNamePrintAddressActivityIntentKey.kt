/*
 * Defines one enum constant, FONT_CODE, for use as an intent key.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

enum class StoreNamePrintAddressActivityIntentKey {
    FONT_CODE
}
