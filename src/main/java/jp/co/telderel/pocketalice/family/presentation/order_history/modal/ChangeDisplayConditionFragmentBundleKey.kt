/*
 * Holds the argument keys under which ChangeDisplayConditionFragment reads its three filter codes.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

enum class ChangeDisplayConditionFragmentBundleKey {
    CATEGORY_KEY, SITUATION_KEY, SEASON_KEY
}
