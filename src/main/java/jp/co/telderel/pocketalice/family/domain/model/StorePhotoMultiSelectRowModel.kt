/*
 * Like the album row, but holds a thumbnail ID instead of a URL; both fields are nullable.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StorePhotoMultiSelectRowModel(
        //商品コード
        var cdSyohin : Int?,
        //サムネイルID
        var thumbnailPictureId : String?
)
