/*
 * Two intent key constants: IS_FROM_GCM and FROM_ACTIVITY.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StorePostCardListActivityIntentKey {
    IS_FROM_GCM, FROM_ACTIVITY
}
