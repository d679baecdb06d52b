package jp.co.telderel.pocketalice.family.domain.model

/**
 * Every field may be null; equality and hashCode compare all eight fields.
 */
data class StoreCartMeisaiHareResultModel(
    // 撮影年月
    var ym_satuei: String?,

    // 店舗コード
    var cd_tenpo: Int?,

    // 撮影No
    var no_satuei: Int?,

    // 顧客コード
    var cd_kokyaku: Int?,

    // DPNo
    var no_dp: Int?,

    // スタジオNo
    var no_studio: Int?,

    // コマNo
    var no_koma: Int?,

    // 方向区分
    var kb_hoko: Int?
)
