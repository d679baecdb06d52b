/*
 * Models one size variant of a product for the sender domain and builds it from the
 * ResponseItemDetailSizeResult response type. The companion's from copies each response field into
 * the constructor, replacing a null with an empty string for every field except cd_size and
 * kj_size. As a result, a Size built through from holds no nulls.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult

/**
 * Fields typed Any receive either the response value or the String "" from from. Code reading
 * them, such as qn_setteisu_max, must therefore handle both: a missing maximum arrives as "", not
 * as a number or null.
 */
data class Size(
    val cd_size: String,/*コードサイズ*/
    val kj_size: String, /*サイズ寸法名称*/
    val kj_syohin_disc: Any, /*商品説明*/
    val mn_baika_zeinuki: String,
    val fl_disney: String, /*ディスニーフラグ*/
    val cd_char: String, /*キャラクターコード*/
    val kb_copyright: String,
    val qn_setteisu_max: Any, /*設定数最大*/
    val qn_setteisu_min: Any, /*設定数最小*/
    val cd_gazo_file: Any, /*画像ファイル*/
    val cd_thum_file: Any, /*サムネイル画像ファイル*/
    val cd_fukamei1: Any, /*付加名*/
    val cd_fukamei2: Any, /*付加名*/
    val cd_fukamei3: Any, /*付加名*/
    val cd_fukamei4: Any, /*付加名*/
    val cd_fukamei5: Any, /*付加名*/
    val fl_kichijitu: String, /*吉日入力フラグ*/
    val kb_mojiire: String, /*文字入力区分*/
    val cd_hyoshi_file: Any, /*表紙ファイル*/
    val cd_daihyo: Any, /*代表画像*/
    val cd_thum_file2: Any, /*サムネイル画像ファイル*/
    val cd_thum_file3: Any, /*サムネイル画像ファイル*/
    val cd_thum_file4: Any, /*サムネイル画像ファイル*/
    val cd_thum_file5: Any, /*サムネイル画像ファイル*/
    val kb_kichijitu_reki: String, /*表示する暦*/
    val kb_kichijitu_padding: String, /*日にちの先頭ゼロ埋め*/
    val kb_kichijitu_delimiter: String, /*区切り文字*/
    val kb_kichijitu_suffix: String, /*日にちの後ろ文字*/
    val fl_kichijitu_gazo: String, /*吉日画像表示*/
    val kb_atena: String, /*宛先印刷*/
    val kb_hagaki_limit: String, /*葉書行数制限*/
    val cd_bunrui : String, /*商品分類*/
    val mn_genka: String, /*原価*/
    val sasidasi_info_font_color_main: String,
    val sasidasi_info_font_color_sub: String,
    val sasidasi_info_font_type: String,
    val sasidasi_info_hoko: String,
    val sasidasi_info_position_left: Any,
    val sasidasi_info_position_top: Any



) {
    companion object {
        /**
         * Maps one response record to a Size. For example, a response whose kb_atena is null gives
         * a Size whose kb_atena is "". cd_size and kj_size are passed without a fallback, so they
         * rely on the response already holding values for them.
         */
        fun from(size: ResponseItemDetailSizeResult): Size {
            // Arguments are positional and must follow the constructor's field order exactly. Many
            // neighbours are Strings, so swapping two of them would still compile and silently
            // mislabel the data.
            return Size(
                size.cd_size,
                size.kj_size,
                size.kj_syohin_disc?:"",
                size.mn_baika_zeinuki?:"",
                size.fl_disney?:"",
                size.cd_char?:"",
                size.kb_copyright?:"",
                size.qn_setteisu_max?:"",
                size.qn_setteisu_min?:"",
                size.cd_gazo_file?:"",
                size.cd_thum_file?:"",
                size.cd_fukamei1?:"",
                size.cd_fukamei2?:"",
                size.cd_fukamei3?:"",
                size.cd_fukamei4?:"",
                size.cd_fukamei5?:"",
                size.fl_kichijitu?:"",
                size.kb_mojiire?:"",
                size.cd_hyoshi_file?:"",
                size.cd_daihyo?:"",
                size.cd_thum_file2?:"",
                size.cd_thum_file3?:"",
                size.cd_thum_file4?:"",
                size.cd_thum_file5?:"",
                size.kb_kichijitu_reki?:"",
                size.kb_kichijitu_padding?:"",
                size.kb_kichijitu_delimiter?:"",
                size.kb_kichijitu_suffix?:"",
                size.fl_kichijitu_gazo?:"",
                size.kb_atena?:"",
                size.kb_hagaki_limit?:"",
                size.cd_bunrui?:"",
                size.mn_genka?:"",
                size.sasidasi_info_font_color_main?:"",
                size.sasidasi_info_font_color_sub?:"",
                size.sasidasi_info_font_type?:"",
                size.sasidasi_info_hoko?:"",
                size.sasidasi_info_position_left?:"",
                size.sasidasi_info_position_top?:""


            )
        }
    }
}
