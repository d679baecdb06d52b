package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * As a data class, equals and copy cover all fifteen fields, including the bunrui list; only
 * kj_syohin, ym_yukou_start, kb_copyright and kb_ticket can be reassigned.
 */
data class ResponsePostCardListResult(
        /**
         * 商品コード
         */
        val cd_syohin: String?,
        /**
         * サイズコード
         */
        val cd_size: String?,
        /**
         * サイズ漢字名
         */
        val kj_size: String?,
        /**
         * サムネイルファイルコード
         */
        val cd_thum_file: String?,
        /**
         * 売価（税抜）
         */
        val mn_baika_zeinuki: String?,
        /**
         * 売価（税込）
         */
        val mn_baika_zeikomi: String?,
        /**
         * 商品漢字名（商品名）
         */
        var kj_syohin: String?,
        /**
         * 有効開始日年月日
         */
        var ym_yukou_start: String?,
        /**
         * 著作権区分
         */
        var kb_copyright: String?,
        /**
         * 枚数区分
         */
        var kb_ticket: Int?,
        /**
         * 分類
         */
        val bunrui: List<ResponsePostCardListBunruiResult>?,
        /**
         * ムービーフラグ
         */
        val kb_movie: String?,
        /**
         * URL
         */
        val kn_movie_url: String?,
        /**
         * カスタマーお気に入りフラグ
         */
        val fl_favorite: Int?,
        /**
         * 品番
         */
        val kj_hinban: String?
)
