/*
 * Holds one item of a response as an immutable value whose scalar fields, nested objects and lists
 * may each be null, so code reading it must check every value before use.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * No field has a default, so constructing it directly needs all nineteen values; generated
 * equality and copy cover every field.
 */
data class ResponseWebSyohinListItem(
    val cd_size:             Int?,
    val kj_syohin:           String?,
    val no_dp:               Long?,
    val kj_size:             String?,
    val kb_fukamei:          Int?,
    val sender_info:         ResponseSenderInfo?,
    val cd_nameplate:        Int?,
    val photo_list:          List<ResponseWebPhotoListItem>?,
    val atesaki_list:        List<ResponseAtesakiListItem>?,
    val fl_add_order:        Int?,
    val cd_syohin:           Int?,
    val tori_file_list:      List<ResponseToriFileListItem>?,
    val nameplate_row_list:  List<ResponseNameplateRowListItem>?,
    val okurisaki_list:      List<ResponseOkurisakiListItem>?,
    val kingaku_info:        ResponseSyohinKingakuInfo?,
    val no_print:            Int?,
    val fl_nenga_cancel:     Int?,
    val cd_hagaki_syohin:    Int?,
    val fl_digital_nenga:    Int?
)
