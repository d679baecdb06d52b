/*
 * Maps byte codes to picture kinds (THUMBNAIL 1, PREVIEW 2); of() looks a kind up by its code.
 */
package jp.co.telderel.pocketalice.family.domain.model

enum class PictureType(val value: Byte) {
    THUMBNAIL(1),
    PREVIEW(2);

    companion object {
        fun of(value: Byte): PictureType {
            // Scans constants in declaration order, for example of(2) returns PREVIEW.
            return values().first { x -> x.value == value }
                    ?: throw IllegalArgumentException(String.format("Not match %s in UpdateType.", value))
        }
    }
}
