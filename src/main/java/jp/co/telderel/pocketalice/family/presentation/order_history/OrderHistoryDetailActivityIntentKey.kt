/*
 * Holds the keys for extras passed to the order history detail screen.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

enum class OrderHistoryDetailActivityIntentKey {
    // 選択されたポジション
    SELECTED_POSITION,
}
