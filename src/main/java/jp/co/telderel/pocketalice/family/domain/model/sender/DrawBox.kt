/*
 * Holds a width and a height as floats.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

class DrawBox(
    val width: Float,
    val height: Float
)
