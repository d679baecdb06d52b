/*
 * Its constant's name string is the Bundle key that OkurisakiListFragment reads.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

enum class OkurisakiListFragmentBundleKey {
    SYOHIN_INFO_KEY
}
