package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

/**
 * 宛先リストアイテムモデル
 *
 * 宛先リストの各情報を保持するコンテナクラス。
 */
data class AtesakiListItem(
        val cd_file: String?,
        val kj_company: String?,
        val no_tel: String?,
        val cd_font: Int?,
        val kj_jusyo1: String?,
        val kj_jusyo2: String?,
        val no_yubin: String?,
        val kj_jusyo3: String?,
        val kj_department: String?,
        val no_atesaki: String?,
        val kj_position: String?,
        val renmei_list: List<RenmeiListItem>?
) : Serializable
