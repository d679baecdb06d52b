package jp.co.telderel.pocketalice.family.domain.model

/**
 * 各写真 情報を保持するデータクラス
 */
data class StoreCartMeisaiPhotoResultModel(
    /**
     * ページ番号
     */
    var no_page: Int?,
    /**
     * 商品パターンコード
     */
    var cd_ptn: Int?,
    /**
     * 商品パターンのコマ番号
     */
    var cd_koma: Int?,
    /**
     * 商品パターンのサイズコード
     */
    var cd_size: Int?,
    /**
     * 画像タイプ
     */
    var kb_gazo: Int?,
    var hare_info: StoreCartMeisaiHareResultModel?,
    /**
     * 文字合成(飾り枠)の種類
     */
    var cd_char: Int?,
    /**
     * ファイル名
     */
    var cd_file: String?,
    var kingaku_info: StoreCartMeisaiPhotoKingakuResultModel?,
    var triming_info: StoreCartMeisaiPhotoTrimingResultModel?
)
