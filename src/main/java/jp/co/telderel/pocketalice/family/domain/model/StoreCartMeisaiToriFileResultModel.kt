package jp.co.telderel.pocketalice.family.domain.model

/**
 * カート明細ファイル結果Model
 */
data class StoreCartMeisaiToriFileResultModel (
        /** ページ番号 */
        var no_page: Int?,
        /** ファイルコード */
        var cd_tori_file: String?
)
