/*
 * The .name strings of these constants key the dialog fragment's argument Bundle.
 */
package jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment

enum class NormalAlertDialogFragmentBundleKey {
    TITLE,
    MESSAGE,
    POSITIVE_BUTTON_TEXT,
    NEGATIVE_BUTTON_TEXT,
    CANCELABLE,
    IS_TAG_MESSAGE
}
