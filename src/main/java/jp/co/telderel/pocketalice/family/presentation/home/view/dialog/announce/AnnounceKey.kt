/*
 * Key name for an announcement item in its dialog's arguments.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce

enum class AnnounceKey {
    ANNOUNCE_LIST_DATA
}
