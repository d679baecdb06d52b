/*
 * Holds the results of one download: web-store images each paired with a nullable Int,
 * shop-privilege images, and the shop-privilege group list, with both image lists starting empty.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.model.ShopPrivilegeModelGroupList

data class MachiukeDowloadedData(
    val webStoreHareImage: ArrayList<Pair<HareImage, Int?>> = arrayListOf(),
    val shopPrivilegeHareImage: ArrayList<HareImage> = arrayListOf(),
    val shopPrivilegeModelGroupList: ShopPrivilegeModelGroupList
)
