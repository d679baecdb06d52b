/*
 * Holds one size entry of a postcard record as a fixed set of nullable string fields plus an
 * optional list of nested models, with no logic of its own. Values that look numeric, such as
 * prices, set counts and print positions, are kept as text. Any arithmetic or comparison therefore
 * needs parsing by the caller, which must also handle a null or non-numeric value.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * As a data class, equals, hashCode, toString and copy are generated from every constructor
 * property, including the list. copy is shallow, so the new instance shares the same ArrayList.
 * Because ArrayList is mutable, adding to it through one instance changes what the other sees and
 * alters both hash codes.
 */
data class StorePostcardDaihyoSizeModel(
        val cd_size: String?,               // サイズコード
        val kj_size: String?,               // サイズ漢字名
        val kj_syohin_disc: String?,        // 商品情報
        val mn_baika_zeinuki: String?,      // サイズ別価格（サイズ毎の販売価格（税抜））
        val fl_disney: String?,             // DISNEY フラグ
        val cd_char: String?,               // キャラクターコード
        val kb_copyright: String?,          // 著作権有無区分
        val qn_setteisu_max: String?,       // セット枚数(最大)
        val qn_setteisu_min: String?,       // セット枚数(最小)
        val cd_gazo_file: String?,          // 画像ファイル名
        val cd_thum_file: String?,          // サムネイルファイル名
        val cd_fukamei1: String?,           // 画像シール付随文ファイル名１
        val cd_fukamei2: String?,           // 画像シール付随文ファイル名２
        val cd_fukamei3: String?,           // 画像シール付随文ファイル名３
        val cd_fukamei4: String?,           // 画像シール付随文ファイル名４
        val cd_fukamei5: String?,           // 画像シール付随文ファイル名５
        val fl_kichijitu: String?,          // 誕生日フラグ
        val kb_mojiire: String?,             // 代表文字入力不要区分
        val cd_hyoshi_file: String?,         // 表紙画像ファイル名
        val cd_daihyo: String?,              // 大枠コード
        val cd_thum_file2: String?,          // サムネイルファイル名２
        val cd_thum_file3: String?,          // サムネイルファイル名３
        val cd_thum_file4: String?,          // サムネイルファイル名４
        val cd_thum_file5: String?,          // サムネイルファイル名５
        val kb_kichijitu_reki: String?,      // 吉日印字区分（旧暦の場合）
        val kb_kichijitu_padding: String?,   // 吉日印字区分（数字の場合 (ゼロ付加有りor無し)）
        val kb_kichijitu_delimiter: String?, // 吉日印字区分（数字の場合 (年月日間文字区切り)）
        val kb_kichijitu_suffix: String?,    // 吉日印字区分（数字の場合 (年月日間文字区切りの後の文字)）
        val fl_kichijitu_gazo: String?,      // 吉日用画像出力フラグ
        val kb_atena: String?,               // 宛名印字区分
        val kb_hagaki_limit: String?,        // 素材のはがき枚数制限区分
        val cd_bunrui: String?,              // ジャンルコード
        val mn_genka: String?,               // 増部単価
        // 以下、差出人情報の印字設定
        val sasidasi_info_font_color_main: String?, // 差出人情報印字色 MAIN
        val sasidasi_info_font_color_sub: String?,  // 差出人情報印字色 SUB
        val sasidasi_info_font_type: String?,       // 差出人情報フォント
        val sasidasi_info_hoko: String?,            // 文字方向
        val sasidasi_info_position_left: String?,   // 左位置
        val sasidasi_info_position_top: String?,    // 上位置
        val mn_char_baika_zeinuki: String?,
        val syohin: ArrayList<StorePostcardDaihyoSyohinModel>?
)
