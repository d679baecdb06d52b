/*
 * Pairs two nullable S3 URLs, one of them used for downloads.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseKeInfo (
    // S3のURL
    val cd_s3_url: String?,
    // S3のダウンロード用URL
    val cd_s3_dl_url: String?
)
