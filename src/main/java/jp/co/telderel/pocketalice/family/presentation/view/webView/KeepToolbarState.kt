/*
 * Names the four combinations of back and hamburger toolbar buttons. getState maps two flags to
 * one state: both true gives BackHamburger, and neither gives None.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

enum class KeepToolbarState {
    None,
    Back,
    BackHamburger,
    Hamburger;

    companion object {
        fun getState(hasBack: Boolean, hasHamburger: Boolean): KeepToolbarState {
            return if (hasBack && hasHamburger) {
                BackHamburger
            } else if (hasBack) {
                Back
            } else if (hasHamburger) {
                Hamburger
            } else {
                None
            }
        }
    }
}
