/*
 * Builds a random file name for uploading the name print image.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import java.util.UUID

class StoreNamePrintUtil {
    companion object{
        /**
         * 【ネームプリント】アップロード用イメージファイル名を作成します。
         *
         * @param token  ファイル名に含める文字列
         */
        fun generateAtenaImageFileName(token: String?) :  String{
            val uuid = UUID.randomUUID().toString();
            // Keeps the first 13 characters of the UUID: 8 hex digits, a hyphen and 4 more. A null
            // token is written as the text null.
            return "atena_gazo_${token}${uuid.substring(0, 13)}"
        }
    }
}
