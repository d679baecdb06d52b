package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

/**
 * 連名リストの1人分のアイテム
 */
data class RenmeiListItem(
    /** 連名番号 */
    val no_renmei: Int?,
    /** 連名（カナ）名 */
    val kn_mei: String?,
    /** 連名（漢字）名 */
    val kj_mei: String?,
    /** 連名（カナ）姓 */
    val kn_sei: String?,
    /** 連名（漢字）敬称 */
    val kj_title: String?,
    /** 連名（漢字）姓 */
    val kj_sei: String?,
): Serializable
