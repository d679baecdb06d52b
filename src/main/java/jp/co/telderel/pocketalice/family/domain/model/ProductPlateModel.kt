/*
 * Holds one product's nameplate record: numeric codes, file and description text, plus title and
 * row lists.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class ProductPlateModel(
    val cdSyohin: Int,
    val cdSize: Int,
    val cdNameplate: Int,
    val cdGroup: Int,
    val cdNpFile: String,
    val kjNpSetsumei: String,
    val title: List<NamePlateTitleModel>,
    val row: List<NamePlateRowModel>,
)
