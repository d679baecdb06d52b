/*
 * Central settings for API endpoints, timeouts, date formats and header names. The three URL
 * values are getters, so each read checks the matching JVM system property and falls back to the
 * built-in default when it is unset. Setting a property at runtime therefore changes later reads.
 */
package jp.co.telderel.pocketalice.family.data

class Constants {
    companion object {
        val API_URL: String get() = System.getProperty("pocketalice.api.url", "https://rpc-api.example/ws_apl/Api/rpc/")
        val NEW_API_URL: String get() = System.getProperty("pocketalice.new_api.url", "https://new-api.example/")
        /**
         * Both timeouts are 300 seconds, that is five minutes.
         */
        const val READ_TIMEOUT_SECONDS = 300L
        const val CONNECT_TIMEOUT_SECONDS = 300L
        val ALICE_PRODUCT_PICTURES_ITEM_BASE_URL: String get() = System.getProperty("pocketalice.item_pictures.url", "https://new-api.example/assets/item/")
        /**
         * This pattern yields fourteen digits, and the variant below drops the seconds to give
         * twelve.
         */
        const val ALICE_API_DATE_TIME_FORMAT_PATTERN = "yyyyMMddHHmmss"
        const val ALICE_API_DATE_TIME_FORMAT_PATTERN_WITHOUT_SECOND = "yyyyMMddHHmm"

        // APIリクエストヘッダーのキー名
        enum class PocketAliceHeader(val keyName: String) {
            /**
             * keyName holds the lowercase header key actually sent, while the entry name is only
             * the Kotlin identifier.
             */
            UUID("uuid"),
            CD_KAIIN("cd_kaiin"),
            KN_TOKEN("kn_token"),
            MAIL_TOKEN("mail_token"),
        }
    }
}
