package jp.co.telderel.pocketalice.family.domain.model

/**
 * カート明細(送信者連名)結果Model
 */
data class StoreCartMeisaiSenderRenmeiResultModel (
        /** 連名番号 */
        var no_renmei: Int?,
        /** 名（漢字） */
        var kj_mei: String?,
        /** 名（カナ） */
        var kn_mei: String?,
        /** 旧姓（カナ） */
        var kn_kyusei: String?,
        /** 年齢 */
        var qn_nenrei: Int?,
        /** 年齢（月） */
        var qn_nenrei_tuki: Int?
)
