/*
 * Carries the returned HareImage list, which is declared non-null.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class ResponseGetHareImageParam(
    val hare_image_list: List<HareImage>
)
