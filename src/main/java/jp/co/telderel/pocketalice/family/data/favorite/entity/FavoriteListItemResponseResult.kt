package jp.co.telderel.pocketalice.family.data.favorite.entity

/**
 * Every field is nullable, and prices arrive as strings. equals and hashCode include the var
 * fields, so changing fl_favorite or kb_ticket changes both; don't mutate an instance while it
 * sits in a set or serves as a map key.
 */
data class FavoriteListItemResponseResult(

    /**
     * 商品分類
     */
    val cd_bunrui: String?,

    /**
     * 商品コード
     */
    val cd_syohin: String?,

    /**
     * 商品名
     */
    val kj_syohin: String?,

    /**
     * 商品名詳細
     */
    val kj_syohin_disc: String?,

    /**
     * 商品名予備1
     */
    val kj_yobi1: String?,

    /**
     * サムネイルファイルコード
     */
    val cd_thum_file: String?,

    /**
     * 表示_売価 税抜
     */
    val mn_baika_zeinuki: String?,

    /**
     * 売価　表示用
     */
    val mn_baika_hyouji: String?,

    /**
     * 有効期間（開始）
     */
    val ym_yukou_start: String?,

    /**
     * 表示_売価 （サイズリスト表示用）税抜
     */
    val size_mn_baika_zeinuki: String?,

    /**
     * 表示_売価 （サイズリスト表示用）税込
     */
    val size_mn_baika_zeikomi: String?,

    /**
     * 著作権コード
     */
    val kb_copyright: String?,

    /**
     * 詳細区分
     */
    var kb_syosai: String?,

    /**
     * 親分類
     */
    var cd_oya_bunrui: String?,

    /**
     * サイズ代表コード
     */
    var cd_size: String?,

    /**
     * サイズ代表名
     */
    var kj_size: String?,

    /**
     * 部品フラグ
     */
    var kb_parts: String?,

    /**
     * 同梱代表フラグ
     */
    val kb_tamen: String?,

    /**
     * 表示_売価 （同梱代表ボトムリスト）
     */
    val mn_baika_tamen: String?,

    /**
     * 表示_売価（同梱代表ボトムビュー) 税込
     */
    val mn_baika_tamen_zeikomi: String?,

    /**
     * 表示_売価 税抜 プラス・マイナス・セール除外
     */
    val mn_baika_hyouji_zeinuki: String?,

    /**
     * 表示_売価　税込　プラス・セール除外
     */
    val mn_baika_hyouji_zeikomi: String?,

    /**
     * チケット使用可能フラグ
     */
    var kb_ticket: Int?,

    /**
     * 設定ポイント
     */
    var qn_point: Int?,

    /**
     * 商品分類
     */
    val bunrui: List<ResponseItemBunruiListResult>?,

    /**
     * お気に入り
     */
    var fl_favorite: Int?
)
