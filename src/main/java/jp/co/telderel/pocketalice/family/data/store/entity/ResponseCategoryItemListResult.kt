/*
 * Holds one category item record as an immutable value, with codes, names, prices and image file
 * names kept as nullable strings next to a nested list of classification entries, so any field may
 * be absent and each reader has to handle null.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * As a data class, equals, hashCode, toString and copy are generated from every constructor field,
 * including the nested bunrui list. Prices such as mn_baika_zeinuki are strings and need parsing
 * before any arithmetic, while only kb_ticket and fl_favorite are Int.
 */
data class ResponseCategoryItemListResult(
        val cd_bunrui: String?,                        // 分類コード
        val cd_syohin: String?,                        // 商品コード
        val kj_syohin: String?,                        // 商品名
        val kj_syohin_disc: String?,
        val kj_yobi1: String?,                         // 予備項目1
        val cd_gazo_file: String?,                     // 画像(ファイル名)
        val cd_thum_file: String?,                     // サムネイル画像(ファイル名)
        val mn_baika_zeinuki: String?,                 // 売価(税抜き)
        val mn_baika_hyouji: String?,                  // 表示金額
        val ym_yukou_start: String?,                   // 有効開始年月
        val size_mn_baika_zeinuki: String?,            // サイズ売価(税抜)
        val size_mn_baika_zeikomi: String?,            // サイズ売価(税込)
        val kb_copyright: String?,                     // 著作権区分
        val kb_syosai: String?,                        // 詳細区分
        val kb_parts: String?,                         // パーツ区分
        val cd_oya_bunrui: String?,                    // 親分類
        val cd_size: String?,                          // サイズ
        val kj_size: String?,                          // サイズ表示
        val kb_tamen: String?,                         // 多面区分
        val mn_baika_tamen: String?,                   // 多面売価(税抜き)
        val mn_baika_tamen_zeikomi: String?,            // 多面売価(税込)
        val mn_baika_hyouji_zeinuki: String?,          // 表示価格(税抜)
        val mn_baika_hyouji_zeikomi: String?,          // 表示価格(税込)
        val kb_ticket: Int?,                           // チケット区分

        val bunrui: List<ResponseCategoryItemBunruiListResult>?,  // 分類リスト

        val kb_movie: String?,      // 動画区分
        val kn_movie_url: String?,  // 動画URL

        val fl_favorite: Int?,      // お気に入りフラグ

        val kj_hinban: String?      // 品番
)
