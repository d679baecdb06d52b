/*
 * Each entry pairs a nullable code with a nullable name, both reassignable after construction.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StorePostCardBunruiListRowModel (
        //分類コード
        var cdBunrui : Int?,
        //分類名
        var kjBunrui : String?
)
