/*
 * Wraps a reassignable ArrayList of StorePostCardBunruiListRowModel entries, compared by contents
 * in equals.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StorePostCardBunruiListModel (
        var storePostCardBunruiList : ArrayList<StorePostCardBunruiListRowModel>
)
