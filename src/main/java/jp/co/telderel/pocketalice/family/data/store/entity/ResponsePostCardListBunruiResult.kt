/*
 * Holds one category name from a postcard list item's bunrui list; it is nullable and mutable.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponsePostCardListBunruiResult(
        /**
         * 商品分類名
         */
        var kj_bunrui: String?
)
