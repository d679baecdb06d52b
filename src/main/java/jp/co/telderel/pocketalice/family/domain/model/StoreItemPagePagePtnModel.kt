/*
 * Holds one page pattern of a store item as plain data: pattern code and name, sheet count limits,
 * image URLs, sender-screen text styling, anniversary display settings, a nullable list of
 * StoreItemPagePageKomaModel, and position and colour settings for two anniversary text boxes.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * As a data class it gets value equality, hashCode, toString and copy over every constructor
 * field. Every field is nullable, and numbers such as the sheet limits, px offsets and mm
 * positions are kept as strings, so any numeric use needs parsing and a null check. Only the ten
 * memorial_ and kichijitu_ fields are var and can change after construction; changing them also
 * changes equals and hashCode results, which matters if an instance sits in a hash-based set or
 * map key.
 */
data class StoreItemPagePagePtnModel(
    val cd_ptn: String?,                              // パターンコード
    val kj_ptn: String?,                              // パターン名
    val qn_setteisu_max: String?,                     // 設定枚数MAX
    val qn_setteisu_min: String?,                     // 設定枚数MIN
    val cd_gazo_file: String?,                        // バナー・背景画像,URL
    val cd_gazo_file2: String?,                       // 中間・余白画像,URL
    val cd_gazo_file_digital: String?,                // デジタル限定,URL
    val sasidasi_info_font_color_main: String?,       // 差し出し画面,指定色A,色コード,(#000000)
    val sasidasi_info_font_color_sub: String?,        // 差し出し画面,指定色B,色コード,(#000000)
    val sasidasi_info_font_type: String?,             // 差し出し画面,文字フォント,文字フォントID
    val sasidasi_info_hoko: String?,                  // 差し出し画面,揃え,[1:Left／2:Center／3:Right]
    val sasidasi_info_position_left: String?,         // 差し出し画面,文字配置 上部 左位置オフセット（px）,px
    val sasidasi_info_position_top: String?,          // 差し出し画面,文字配置 上部 上位置オフセット（px）,px
    val fl_kichijitu_gazo: String?,                   // 記念日表示
    val kb_kichijitu_reki: String?,                   // 記念日表示歴
    val kb_kichijitu_padding: String?,                // 記念日表示桁埋め
    val kb_kichijitu_delimiter: String?,              // 記念日表示区切
    val kb_kichijitu_suffix: String?,                 // 記念日表示接尾字
    val koma: List<StoreItemPagePageKomaModel>?,
    var memorial_position_top: String?,      // 記念日フリー文字_位置(縦：mm)
    var memorial_position_left: String?,     // 記念日フリー文字_位置(横：mm)
    var memorial_position_width: String?,    // 記念日フリー文字_枠幅(横：mm)
    var memorial_position_height: String?,   // 記念日フリー文字_枠幅(縦：mm)
    var memorial_font_color: String?,        // 記念日フリー文字_色コード
    var kichijitu_position_top: String?,     // 記念日文字_位置(縦：mm)
    var kichijitu_position_left: String?,    // 記念日文字_位置(横：mm)
    var kichijitu_position_width: String?,   // 記念日文字_枠幅(横：mm)
    var kichijitu_position_height: String?,  // 記念日文字_枠幅(縦：mm)
    var kichijitu_font_color: String?        // 記念日文字_色コード
)
