/*
 * Enum whose constant names are the Bundle keys for the maintenance dialog's arguments.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance

enum class MaintenanceDialogBundleKey {
    // メンテナンス時間（開始）
    START_TIME,

    // メンテナンス時間（終了）
    END_TIME,

    // メンテナンスのお知らせ
    NOTICE_TEXT;
}
