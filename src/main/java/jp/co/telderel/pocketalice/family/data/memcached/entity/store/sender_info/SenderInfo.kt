/*
 * Serializable, mutable data record of nullable fields plus a list of Renmei entries. isExistData
 * and isExistedKichi each test one field, and getEmptySender builds a new instance that keeps only
 * three fields.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info

import java.io.Serializable

data class SenderInfo(
    var no_yubin: String?,
    var kj_jusyo1: String?,
    var kj_jusyo2: String?,
    var kj_jusyo3: String?,
    var no_tel1: String?,
    var kb_tel1: Int?,
    var no_tel2: String?,
    var kb_tel2: Int?,
    var kn_mail: String?,
    var kj_sei: String?,
    var ym_kichijitu: String?,
    var kb_kichijitu_suffix: Int?,
    var sentenceNengoText: String? = null,
    var renmei_list: List<Renmei> = listOf(),
    var cd_sender_file: String?
) : Serializable {
    /**
     * このオブジェクトが有効なデータを保持しているか
     * @return boolean
     */
    fun isExistData(): Boolean {
        // Validity rests solely on kj_sei being non-null, so an instance with every other field
        // set still returns false.
        return kj_sei != null
    }

    /**
     * 記念日があるか
     * @return boolean
     */
    fun isExistedKichi() : Boolean {
        // Unlike isExistData, an empty string counts as absent here, so ym_kichijitu of "" returns
        // false.
        return !ym_kichijitu.isNullOrEmpty()
    }

    /**
     * 記念日の情報だけを保持したSenderInfoを取得する。
     */
    fun getEmptySender(): SenderInfo {
        // Builds a new instance and leaves this one unchanged; because kj_sei is null and
        // renmei_list is empty, isExistData on the result returns false.
        return SenderInfo(
             no_yubin = null,
             kj_jusyo1 = null,
             kj_jusyo2 = null,
             kj_jusyo3 = null,
             no_tel1 = null,
             kb_tel1 = null,
             no_tel2 = null,
             kb_tel2= null,
             kn_mail= null,
             kj_sei= null,
             ym_kichijitu = this.ym_kichijitu,
             kb_kichijitu_suffix = this.kb_kichijitu_suffix,
             sentenceNengoText = this.sentenceNengoText,
             renmei_list = listOf(),
             cd_sender_file = null
        )
    }

}
