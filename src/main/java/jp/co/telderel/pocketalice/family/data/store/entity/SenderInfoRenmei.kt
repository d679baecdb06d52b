/*
 * Stores every sender field as a nullable string, including the age and month counts, so any
 * numeric use needs a null check and parsing first.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class SenderInfoRenmei(
        // 名前（漢字）
        val kj_mei: String?,
        // 名前（カナ）
        val kn_mei: String?,
        // 旧姓
        val kj_kyusei: String?,
        // 年齢
        val qn_nenrei: String?,
        // 月数
        val qn_nenrei_tuki: String?)
