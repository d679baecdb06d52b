/*
 * Enum whose constant names key the privilege dialog's arguments: privilege count and photo date.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege

enum class PrivilegeDialogBundleKey {
    // 特典の件数
    PRIVILEGE_NUM,

    // 撮影時期
    TAKE_PHOTO_DATE;
}
