/*
 * Parses a six-digit hex colour code into red, green and blue values.
 */
package jp.co.telderel.pocketalice.family.domain.model.value

data class Color(val red:Long, val green:Long, val blue:Long) {

    companion object {
        fun parseFrom(colorCode:String):Color {

            val loweredCode = colorCode.toLowerCase()

            // Fixed character pairs are read, so "ff8000" gives 255, 128, 0, and a leading "#"
            // throws.
            val red = loweredCode.substring(0..1).toLong(16)
            val green = loweredCode.substring(2..3).toLong(16)
            val blue = loweredCode.substring(4..5).toLong(16)

            return Color(red, green, blue)
        }
    }
}
