/*
 * Holds the argument key under which AtesakiListFragment reads its SyohinListItem.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

enum class AtesakiListFragmentBundleKey {
    SYOHIN_INFO_KEY
}
