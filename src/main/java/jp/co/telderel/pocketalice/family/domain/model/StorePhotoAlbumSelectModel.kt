/*
 * Wraps a reassignable ArrayList of album rows; data class equality compares the list contents.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StorePhotoAlbumSelectModel(
        var storeItemList : ArrayList<StorePhotoAlbumSelectRowModel>
)
