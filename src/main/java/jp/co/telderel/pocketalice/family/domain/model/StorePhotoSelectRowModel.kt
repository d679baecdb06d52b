/*
 * Pairs a non-null HareImage with a flag telling whether that image may be selected.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

data class StorePhotoSelectRowModel(
        var hareImage : HareImage,
        var isSelectable : Boolean
)
