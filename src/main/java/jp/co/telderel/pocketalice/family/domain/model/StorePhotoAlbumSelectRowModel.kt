/*
 * Both fields are nullable and reassignable, so readers must handle missing values.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StorePhotoAlbumSelectRowModel(
        //商品コード
        var cdSyohin : Int?,
        //サムネイル
        var thumbnailUrl : String?
)
