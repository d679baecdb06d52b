package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

// A layer's box on the page: its left/top corner and its size, in page points.
data class CGRect(val x: Float, val y: Float, val width: Float, val height: Float)
