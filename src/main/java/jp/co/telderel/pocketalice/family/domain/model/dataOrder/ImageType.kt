/*
 * Pairs two image sources with codes 0 and 3; the codes are not contiguous.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

enum class ImageType(val value: Int) {
    HARE_IMAGE(0),
    CAMERA_ROLL(3),
    ;

    companion object {
        /**
         * Codes 1 and 2 throw IllegalArgumentException.
         */
        fun of (value: Int): ImageType = ImageType.values().associateBy(ImageType::value)[value]
            ?: throw IllegalArgumentException("Not found enum ${this::class.simpleName}.value: ${value}")
    }
}
