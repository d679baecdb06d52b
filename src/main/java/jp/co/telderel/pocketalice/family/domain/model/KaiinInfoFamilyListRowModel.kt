/*
 * Holds six nullable fields that can be reassigned after construction; the data class supplies
 * equality, copy and toString.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class KaiinInfoFamilyListRowModel(
    var eda_no: Int?,
    var kj_kokyaku_mei: String?,
    var kn_kokyaku_mei: String?,
    var ym_tanjo: String?,
    var kb_seibetu: Int?,
    var kb_zokugara: Int?
)
