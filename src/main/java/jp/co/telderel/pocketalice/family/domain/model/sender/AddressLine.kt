/*
 * Holds one line of text, its horizontal and vertical Align, and a font size that defaults to 0f.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Align

class AddressLine(
    val text: String,
    val alignH: Align,
    val alignV: Align,
    val fontSize: Float = 0f
)
