/*
 * Maps a byte code to one of three image orientations: lengthwise, crosswise or square.
 */
package jp.co.telderel.pocketalice.family.domain.model

enum class ImageDirectionType(val value: Byte) {
    LENGTHWISE(1),
    CROSSWISE(2),
    SQUARE(3);

    companion object {
        /**
         * Returns the constant whose byte matches, e.g. of(2) gives CROSSWISE.
         */
        fun of(value: Byte) =
            values().first { it.value == value }
                ?: throw IllegalArgumentException(
                    String.format(
                        "Not match %s in UpdateType.",
                        value
                    )
                )
    }
}
