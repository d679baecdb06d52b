package jp.co.telderel.pocketalice.family.domain.model

/**
 * Every field is nullable and kept as text, including prices, costs and the quantity limits, so
 * callers must parse them and handle null, blank or non-numeric values themselves. Only cd_syohin
 * is var. Changing it after the instance is used as a hash key or set member changes equals and
 * hashCode, which also compare the size list.
 */
data class StoreItemDaihyoSyohinModel(
    // 商品コード
    var cd_syohin: String?,

    // 商品名
    val kj_syohin: String?,

    // 販売価格（税抜）
    val mn_baika_zeinuki: String?,

    // 販売価格（税抜）　表示用
    val mn_baika_hyouji_zeinuki: String?,

    // 販売価格（税込）　表示用
    val mn_baika_hyouji_zeikomi: String?,

    // 販売価格　表示用
    val mn_baika_hyouji: String?,

    // 原価
    val mn_genka: String?,

    // 年賀状区分
    val kb_nenga: String?,

    // ペア商品コード
    val cd_pair_syohin: String?,

    // 代表コード
    val cd_daihyo: String?,

    // 画像ファイルNo01
    val cd_gazo_file: String?,

    // 画像ファイルNo02
    val cd_gazo_file2: String?,

    // 画像ファイルNo03
    val cd_gazo_file3: String?,

    // 画像ファイルNo04
    val cd_gazo_file4: String?,

    // 画像ファイルNo05
    val cd_gazo_file5: String?,

    val kj_syohin_disc: String?,

    val kj_syohin_disc_sp_under: String?,

    // 詳細区分
    val kb_syosai: String?,

    // パーツ区分
    val kb_parts: String?,

    // カレンダー区分
    val kb_calendar: String?,

    // 文字入れ区分
    val kb_mojiire: String?,

    // マイフォト値引区分
    val kb_myphoto_nebiki: String?,

    // 設定数　上限
    val qn_setteisu_max: String?,

    // 設定数　下限
    val qn_setteisu_min: String?,

    // 注文数　上限
    val qn_chumon_su_max: String?,

    // 注文数　下限
    val qn_chumon_su_min: String?,

    val cd_fukamei1: String?,

    val cd_fukamei2: String?,

    val cd_fukamei3: String?,

    val cd_fukamei4: String?,

    val cd_fukamei5: String?,

    // ディズニーフラグ
    val fl_disney: String?,

    // 著作権区分
    val kb_copyright: String?,

    // ライセンス区分
    val kb_licence: String?,

    // 表紙ファイル
    val cd_hyoshi_file: String?,

    // 分類コード
    val cd_bunrui: String?,

    // 有効開始年月
    val ym_yuko_start: String?,

    // サムネイルファイルNo.01
    val cd_thum_file: String?,

    // 税区分
    val kb_zei: String?,

    // 親分類コード
    val cd_oya_bunrui: String?,

    val kb_tamen: String?,

    // 販売価格（税抜）
    val mn_baika_tamen: String?,

    // 販売価格（税込）
    val mn_baika_tamen_zeikomi: String?,

    // 商品サイズ情報
    val size: List<StoreItemDaihyoSizeModel>?,

    // 予備０１
    val no_yobi1: String?,

    // 予備０２
    val no_yobi2: String?
)
