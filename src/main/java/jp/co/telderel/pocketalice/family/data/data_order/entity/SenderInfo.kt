/*
 * Holds one sender's contact fields, date settings and required name list as a Serializable value,
 * with two checks that report whether the sender data and the date are set.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

import java.io.Serializable

data class SenderInfo(
    //-- 連名送信者情報 --//
    val no_yubin: String? = null,
    val kj_jusyo1: String? = null,
    val kj_jusyo2: String? = null,
    val kj_jusyo3: String? = null,
    val no_tel1: String? = null,
    val kb_tel1: Int? = null,
    val no_tel2: String? = null,
    val kb_tel2: Int? = null,
    val kn_mail: String? = null,
    val kj_sei: String? = null,
    //-- 吉日情報 --//
    val ym_kichijitu: String? = null,
    val kb_kichijitu_suffix: Int? = null,
    //-- 連名情報 --//
    val renmei_list: List<Renmei>,
    val cd_sender_file: String? = null
) : Serializable {

    /**
     * 連名送信者情報に値が設定されているかを判定
     */
    fun isExistData(): Boolean {
        // Only kj_sei decides this, so a sender with address or phone but null kj_sei counts as
        // missing, while an empty kj_sei counts as present.
        return (kj_sei != null)
    }

    /**
     * 注文商品に吉日情報が設定されているかを判定
     *
     * @return true = 設定済み, false = 未設定（初期値）
     */
    fun isExistedKichi() =(
        !ym_kichijitu.isNullOrEmpty()
    )

}
