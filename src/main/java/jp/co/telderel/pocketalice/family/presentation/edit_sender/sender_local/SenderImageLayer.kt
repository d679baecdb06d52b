/*
 * Holds one layer's placement, size, text styling and background as a Serializable data class, and
 * scales its stored coordinates by a caller-supplied factor for drawing.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

import java.io.Serializable

/**
 * Only id is required, so every other field falls back to its default, such as zero geometry,
 * empty text and top alignment.
 */
data class SenderImageLayer(
    val type: String? = null,
    val id: String,
    val top: Float = 0f,
    val left: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
    var fontSize: Float? = null,
    var fontFamily: String? = null,
    var text: String = "",
    var align: Align? = Align.top,
    val lockObject: Boolean = false,

    var width_16_1: Float = 0f,
    var width_16_2: Float = 0f,
    var width_16_3: Float = 0f,
    var width_78_1: Float = 0f,
    var width_78_2: Float = 0f,
    var width_78_3: Float = 0f,
    var height_16_1: Float = 0f,
    var height_16_2: Float = 0f,
    var height_16_3: Float = 0f,
    var height_78_1: Float = 0f,
    var height_78_2: Float = 0f,
    var height_78_3: Float = 0f,

    var requireHorizontal: Boolean = false,
    val right: Float = 0f,
    val bottom: Float = 0f,

    var bg: String = "#33000000",
): Serializable {
    /**
     * Each scale getter multiplies one raw field, so left 10 at scale 1.5 gives 15; right, bottom
     * and the width_ and height_ fields are never scaled here.
     */
    fun getLeftScale(scale: Float): Float {
        return this.left * scale
    }

    fun getTopScale(scale: Float): Float {
        return this.top * scale
    }

    fun getWidthScale(scale: Float): Float {
        return this.width * scale
    }

    fun getHeightScale(scale: Float): Float {
        return this.height * scale
    }

    companion object {
        /**
         * As a companion const this becomes a static field that Java serialization checks, so
         * keeping it unchanged lets stored instances still deserialize.
         */
        const val serialVersionUID = 967584234774746825L
    }
}
