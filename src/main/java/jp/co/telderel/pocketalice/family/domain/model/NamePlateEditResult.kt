/*
 * Pairs a non-null integer cdNamePlate with a read-only list of NamePlateRowResult values.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class NamePlateEditResult(
    val cdNamePlate: Int,
    val namePlateRowResult: List<NamePlateRowResult>
)
