/*
 * Groups a store's name plate product models into one value.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreNamePlateModel(
    val namePlateList: List<ProductPlateModel>
)
