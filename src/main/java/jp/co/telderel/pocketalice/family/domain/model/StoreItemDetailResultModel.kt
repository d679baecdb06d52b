/*
 * Holds a nullable favorite flag and nullable mutable lists of item and size entries.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StoreItemDetailResultModel(
    var fl_favorite: Int?,
    var syohin: ArrayList<StoreItemDetailSyohinModel>?,
    var size: ArrayList<StoreItemDetailSizeModel>?,
)
