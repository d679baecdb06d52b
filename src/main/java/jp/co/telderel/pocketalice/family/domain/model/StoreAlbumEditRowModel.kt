/*
 * Open mutable album row; pictureId may be null, hasData defaults true.
 */
package jp.co.telderel.pocketalice.family.domain.model

open class StoreAlbumEditRowModel(
    var pictureId: String?,
    var numberOfPhotos: Int,
    var hasData: Boolean = true
)
