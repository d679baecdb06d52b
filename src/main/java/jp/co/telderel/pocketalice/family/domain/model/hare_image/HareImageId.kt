package jp.co.telderel.pocketalice.family.domain.model.hare_image

/**
 * The picture id of a hare image.
 */
data class HareImageId(val value: String)
