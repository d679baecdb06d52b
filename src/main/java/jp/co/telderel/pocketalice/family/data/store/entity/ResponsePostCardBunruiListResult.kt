/*
 * Holds one postcard category entry, its code and name, and either may be null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponsePostCardBunruiListResult(
        /**
         * 分類コード
         */
        val cd_bunrui: String?,
        /**
         * 商品分類名
         */
        val kj_bunrui: String?
)
