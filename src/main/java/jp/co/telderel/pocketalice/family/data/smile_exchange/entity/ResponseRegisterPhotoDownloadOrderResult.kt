/*
 * Order result holding only the order number, which may be null.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

data class ResponseRegisterPhotoDownloadOrderResult(
    /**
     * 注文番号
     */
    var no_chumon: Long?
)
