/*
 * Key name for the expiration string in the photo dialog's arguments.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration

enum class PhotoDataAvailableExpirationInformationDialogBundleKey {
    EXPIRATION
}
