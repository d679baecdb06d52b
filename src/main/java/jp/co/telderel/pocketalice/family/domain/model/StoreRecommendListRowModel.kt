/*
 * One recommend-list row: a nullable category code plus two nullable file codes.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreRecommendListRowModel(
    var cdCategory: Int?,
    var cdSpFile: String?,
    var cdSpFileDetail: String?
)
