/*
 * Wraps a mutable, reassignable list of editable store album rows.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreAlbumEditModel(
    var storeItemList: ArrayList<StoreAlbumEditRowModel>
)
