package jp.co.telderel.pocketalice.family.domain.model

/**
 * Every field may be null; equality and hashCode cover all fields, including each renmei_list
 * element.
 */
data class StoreCartMeisaiAtesakiResultModel(
    // ファイルコード
    var cd_file: String?,

    // フォントコード
    var cd_font: Int?,

    // 宛先No.
    var no_atesaki: String?,

    // 郵便番号
    var no_yubin: String?,

    // 住所-上部
    var kj_jusyo1: String?,

    // 住所-下部
    var kj_jusyo2: String?,

    // 住所-番地部
    var kj_jusyo3: String?,

    // 会社名
    var kj_company: String?,

    // 部署名
    var kj_department: String?,

    // 役職
    var kj_position: String?,

    // 電話番号
    var no_tel: String?,

    // 連名
    var renmei_list: List<StoreCartMeisaiAtesakiRenmeiResultModel>?
)
