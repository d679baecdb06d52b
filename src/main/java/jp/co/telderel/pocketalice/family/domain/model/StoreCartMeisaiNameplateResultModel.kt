package jp.co.telderel.pocketalice.family.domain.model

/**
 * 銘版刻印情報
 */
data class StoreCartMeisaiNameplateResultModel(
    /**
     * 行番号
     */
    var no_row: Int?,
    /**
     * 銘版刻印文字列
     */
    var kn_moji: String?
)
