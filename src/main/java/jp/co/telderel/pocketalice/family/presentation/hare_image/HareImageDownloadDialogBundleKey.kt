/*
 * Names the keys used in the hare image download dialog's argument bundles.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

enum class HareImageDownloadDialogBundleKey {

    WITHOUT_AUTO_LOGIN_FRAG,

}
