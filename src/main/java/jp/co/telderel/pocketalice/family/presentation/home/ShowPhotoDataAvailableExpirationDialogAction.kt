/*
 * Callback that shows the photo-data availability expiration dialog on the home activity's support
 * fragment manager when invoked.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PhotoDataAvailableExpirationInformationDialog

internal class ShowPhotoDataAvailableExpirationDialogAction(private val dialog: PhotoDataAvailableExpirationInformationDialog,
                                                            private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        // The tag is taken from the dialog class's simple name.
        dialog.show(activity.supportFragmentManager, dialog::class.simpleName)
    }
}
