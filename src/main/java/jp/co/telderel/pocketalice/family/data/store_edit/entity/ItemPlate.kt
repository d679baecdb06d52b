/*
 * Holds one name plate entry, and every field may be null. Because it is a data class, equality
 * and copy cover all eight properties.
 */
package jp.co.telderel.pocketalice.family.data.store_edit.entity

data class ItemPlate (
    val cd_syohin       : String?,
    val cd_size         : String?,
    val cd_nameplate    : String?,
    val cd_group        : String?,
    val cd_np_file      : String?,
    val kj_np_setsumei  : String?,
    val title           : List<PlateTitle>?,
    val row             : List<PlateRow>?
)
