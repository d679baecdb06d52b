/*
 * Positions for placing a vertical text column inside a box.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

enum class Align{
    center, top, bottom, justify, left, right
}
