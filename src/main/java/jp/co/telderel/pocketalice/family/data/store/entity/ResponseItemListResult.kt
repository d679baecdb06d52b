package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 商品表示用APIのレスポンスデータ
 */
data class ResponseItemListResult(

    val cd_syohin: String?,                      // 商品コード

    val kj_syohin: String?,                      // 商品名

    val kj_syohin_disc: String?,

    val kj_yobi1: String?,                       // 定貫商品の不定貫Code

    val cd_thum_file: String?,                   // 画像ファイル名

    val mn_baika_zeinuki: String?,               // マネー単価

    val mn_baika_hyouji: String?,                // マネー単価 同じ？

    val ym_yukou_start: String?,                  // 売価有効開始年月

    val size_mn_baika_zeinuki: String?,

    val size_mn_baika_zeikomi: String?,

    val kb_copyright: String?,                   // 原画非表示区分

    var kb_syosai: String?,                      // 商品詳細区分

    var kb_parts: String?,                       // ぱーつかどうか

    val kb_tamen: String?,               // 多面化 商品 フラグ

    val mn_baika_tamen: String?,           // 多面化 商品 saleTicket

    val mn_baika_tamen_zeikomi: String?,           // 多面化 商品 totalTicket

    val mn_baika_hyouji_zeinuki: String?,

    val mn_baika_hyouji_zeikomi: String?,

    var kb_ticket: Int?,

    val bunrui: List<ResponseItemBunruiListResult>?, // 分類データ

    val kb_movie: String?, //動画有りフラグ

    val kn_movie_url: String?, //動画URL

    val fl_favorite: Int?, //お気に入りflg

    val kj_hinban: String?,
)
