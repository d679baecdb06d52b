/*
 * Fixed values for naming temporary name-print image files, plus a polling interval of 2,000
 * milliseconds.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

class StoreNamePrintConstants {
    companion object {

        /** 一時的に出力する画像のファイル名のお決まりの文字列 */
        const val FILE_NAME_BASE = "atena_gazo_"

        /** ランダムな文字列の文字数 */
        const val RANDOM_TEXT_LENGTH = 13

        /** ファイル名の拡張子 */
        const val EXTENTIONS = ".JPG"

        /** 問い合わせる間隔 */
        const val FETCH_INTERVAL = 2_000L
    }
}
