package jp.co.telderel.pocketalice.family.domain.model

/**
 * 各写真 金額情報を保持するデータクラス
 */
data class StoreCartMeisaiPhotoKingakuResultModel(
    /**
     * 各写真 小計 税込
     */
    var mn_baika: Int?,
    /**
     * 各写真 小計 税抜
     */
    var mn_baika_zeinuki: Int?,
    /**
     * 各写真 仕入れ
     */
    var mn_genka: Int?
)
