/*
 * Groups five nullable Int amounts, so readers must handle each one being null.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseTenpoKingakuInfo(
        val total_count: Int?,
        val qn_chumon_tensu: Int?,
        val mn_kei: Int?,
        val mn_zei: Int?,
        val mn_shokei: Int?
)
