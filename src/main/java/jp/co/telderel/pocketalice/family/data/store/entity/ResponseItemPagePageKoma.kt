package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * Fields ending in 2 describe a second mask image with the same layout as the first. Numbers
 * arrive as strings and must be parsed; for example, no_mask_kakudo "450" means 45.0 degrees.
 */
data class ResponseItemPagePageKoma (
    // コマ
    val cd_koma: String,
    // 1つ目の画像ナンバー
    val cd_mask_file: String,
    // マスク位置(左から、0=原点)
    val no_mask_left: String,
    // マスク位置(上から、0=原点)
    val no_mask_top: String,
    // マスクサイズ(幅)
    val no_mask_width: String,
    // マスクサイズ(高さ)
    val no_mask_height: String,
    // マスク用画像回転角度(単位：0.1度)
    val no_mask_kakudo: String?,
    // 2つ目の画像ナンバー
    val cd_mask_file2: String,
    // マスク位置(左から、0=原点)
    val no_mask_left2: String,
    // マスク位置(上から、0=原点
    val no_mask_top2: String,
    // マスクサイズ(幅)
    val no_mask_width2: String,
    // マスクサイズ(高さ)
    val no_mask_height2: String,
    // マスク用画像回転角度(単位：0.1度)
    val no_mask_kakudo2: String?,
    // 写真の向き
    val kb_hoko: String,
    // ２段マスク区分
    val kb_mask2: String?,
    // 重ね順 =<br /> 1 : アイテムＤＢの方が上になる画像）<br /> 2 : 撮影スペース画像の方が上になる画像）<br /> 3 : 撮影スペース画像のみ
    val no_zorder: String,
    // ソース画像を拡大するときの倍率の上限１
    val qn_max_scale: String,
    // ソース画像を拡大するときの倍率の上限２
    val qn_max_scale2: String,
    // 撮影スペース使用区分（マスク無し一括表示OFF時）
    val kb_use_satuei: String,
    // 該当するサイズコード
    val cd_size: String,
    // 該当する画像
    val kb_gazo: String?
)
