/*
 * Describes one product line with its own nullable ResponseSyohinKingakuInfo and a list of
 * ResponseTenpoPhotoListItem entries.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * Every property is nullable except photo_list, whose type is declared non-null.
 */
data class ResponseTenpoSyohinListItem(
        val kb_siji: Int?,
        val no_denpyo: Int?,
        val no_gyo: Int?,
        val kj_syohin: String?,
        val cd_syohin: Int?,
        val cd_size: Int?,
        val fl_add_order: Int?,
        val fl_copy_order: Int?,
        val kingaku_info: ResponseSyohinKingakuInfo?,
        val photo_list: List<ResponseTenpoPhotoListItem>,
        val cd_hagaki_syohin: Int?
)
