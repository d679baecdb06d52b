package jp.co.telderel.pocketalice.family.domain.model

/**
 * Every field is a nullable Int with no default, so callers must handle missing amounts.
 */
data class StoreCartMeisaiKingakuResultModel(
    /**
     * 購入数
     */
    var qn_su: Int?,
    /**
     * 小計 税込
     */
    var mn_baika: Int?,
    /**
     * 小計 税抜
     */
    var mn_baika_zeinuki: Int?,
    /**
     * 仕入れ金額
     */
    var mn_genka: Int?
)
