/*
 * Argument key names for the point dialog's expiry text and point count.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration

enum class PointAvailableExpirationInformationDialogBundleKey {
    EXPIRATION,
    POINT
}
