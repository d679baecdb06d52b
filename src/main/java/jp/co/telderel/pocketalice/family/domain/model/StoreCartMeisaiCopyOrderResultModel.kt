/*
 * Holds the nullable Int keys of one copy-order line, from store code down to the line number;
 * equality and copy use all five mutable fields.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCartMeisaiCopyOrderResultModel(
    // 店舗コード
    var cd_tenpo: Int?,

    // 撮影No
    var no_satuei: Int?,

    // 指示区分
    var kb_siji: Int?,

    // 伝票No
    var no_denpyo: Int?,

    // 行番
    var no_gyo: Int?
)
