/*
 * Wraps a mutable, reassignable list of store album selection rows.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreAlbumSelectModel(
    var storeItemList: ArrayList<StoreAlbumSelectRowModel>
)
