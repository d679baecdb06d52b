package jp.co.telderel.pocketalice.family.data.store_edit.entity

import androidx.annotation.Keep

@Keep
data class PlateRow(
    val no_row: String?,                 //行番号
    val kb_nyuryoku: String?,            //入力区分
    val kj_koumoku: String?,             //項目名
    val kb_zen_hiragana: String?,        //全角ひらがな
    val kb_zen_katakana: String?,        //全角カタカナ
    val kb_zen_alpha: String?,           //全角アルファベット
    val kb_zen_num: String?,             //全角数字
    val kb_zen_kigou: String?,           //全角記号
    val kb_zen_kanji: String?,           //全角漢字
    val kb_han_katakana: String?,        //半角カタカナ
    val kb_han_alpha: String?,           //半角アルファベット
    val kb_han_num: String?,             //半角数字
    val kb_han_kigou: String?,           //半角記号
    val nm_byte: String?,                //最大バイト数
    val kb_inyou: String?,               //引用
    val cd_hiduke_pt: String?,           //日付パターン
    val kb_hiduke_zero: String?,         //日付0付加
    val kb_hiduke_kugiri: String?,       //日付区切り
    val cd_nenrei: String?,              //年齢コード
    val kj_prefix: String?,              //接頭語
    val kj_suffix: String?               //接尾語
)
