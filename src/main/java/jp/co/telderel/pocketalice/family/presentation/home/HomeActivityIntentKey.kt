/*
 * Single enum constant naming a key used with the home activity.
 */
package jp.co.telderel.pocketalice.family.presentation.home

enum class HomeActivityIntentKey {
    URL_DEEPLINK_CD_INVITATION,
}
