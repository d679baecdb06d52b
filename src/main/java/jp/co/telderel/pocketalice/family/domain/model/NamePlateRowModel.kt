package jp.co.telderel.pocketalice.family.domain.model

/**
 * Settings for one name plate row, keyed by noRow: counts for each character kind, byte count,
 * quote, date and age codes, with kjPrefix and kjSuffix as text.
 */
data class NamePlateRowModel(
    val noRow : Int,      //名前表示行数
    val kbNyuryoku : Int,   //入力文字種類区分
    val kjKoumoku : String,   //項目
    val kbZenHiragana : Int, //全角ひらがな文字数
    val kbZenKatakana : Int, //全角カタカナ文字数
    val kbZenAlpha : Int,   //全角アルファベット文字数
    val kbZenNum : Int,    //全角数字文字数
    val kbZenKigou : Int,   //全角記号文字数
    val kbZenKanji : Int,   //全角漢字文字数
    val kbHanKatakana: Int, //半角カタカナ文字数
    val kbHanAlpha: Int,   //半角アルファベット文字数
    val kbHanNum : Int,   //半角数字文字数
    val kbHanKigou : Int,   //半角記号文字数
    val nmByte : Int,    //バイト数
    val kbInyou : Int,    //引用記号区分
    val cdHidukePt : Int,   //日付ポイント
    val kbHidukeZero : Int, //日付零詰め
    val kbHidukeKugiri : Int, //日付区切り
    val cdNenrei : Int,    //年齢コード
    val kjPrefix : String,   //接頭
    val kjSuffix : String  //接尾
)
