/*
 * Pairs a shop code with its name; the code is a String here, unlike the Int shopCode in
 * ShopPrivilegeModel.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

data class TenpoModel(
    val shopCode: String,
    val shopName: String)
