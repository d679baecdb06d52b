/*
 * Builds the store's bunrui list, framing the given rows between fixed postcard and
 * digital-contents entries.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreBunruiListModel private constructor(var storeBunruiList: List<StoreBunruiRowModel>) {
    companion object {
        fun from(list: List<StoreBunruiRowModel>): StoreBunruiListModel {
            // The private constructor forces callers through from, e.g. two rows in give four out,
            // POSTCARD first and DEGITAL_CONTENTS last.
            return StoreBunruiListModel(listOf(StoreBunruiRowModel.BunruiModel.POSTCARD) + list + listOf(StoreBunruiRowModel.CategoryModel.DEGITAL_CONTENTS))
        }
    }
}
