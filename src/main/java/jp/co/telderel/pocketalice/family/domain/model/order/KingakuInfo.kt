/*
 * Declares an order's integer amount breakdown and display flags for four optional charges.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

interface KingakuInfo {
    /** 点数  */
    val sumQuantity: Int
    /** 商品合計  */
    val sumPrice: Int
    /** 送料  */
    val soryo: Int
    /** 代引き  */
    val daibiki: Int
    /** 消費税  */
    val tax: Int
    /** 内消費税  */
    val taxPar: Int
    /** 手数料  */
    val tesuryo: Int
    /** 請求金額/支払金額合計  */
    val totalPrice: Int

    /**
     * Only soryo, daibiki, tesuryo and taxPar have flags; sumQuantity, sumPrice, tax and
     * totalPrice have none.
     */
    val canDisplaySoryo: Boolean
    val canDisplayDaibiki: Boolean
    val canDisplayTesuryo: Boolean
    val canDisplayTaxPar: Boolean
}
