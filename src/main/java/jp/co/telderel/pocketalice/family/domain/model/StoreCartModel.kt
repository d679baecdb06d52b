/*
 * Bundles a string, an integer and a mutable list of cart detail rows.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

data class StoreCartModel(
    var kn_toke: String,
    var kb_order: Int,
    var syohin_list: ArrayList<StoreCartMeisaiResultModel>,
)
