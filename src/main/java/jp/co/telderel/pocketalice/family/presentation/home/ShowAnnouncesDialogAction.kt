/*
 * Wraps an AnnounceDisplayManager as a no-argument callback that only calls its show method.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce.AnnounceDisplayManager

internal class ShowAnnouncesDialogAction(private val announceManager: AnnounceDisplayManager) : () -> Unit {
    override fun invoke() {
        announceManager.show()
    }
}
