/*
 * Mutable holder for one postcard list row: thumbnail, name, size and two prices.
 */
package jp.co.telderel.pocketalice.family.presentation.store

data class StorePostCardListRow(var thumbnail: Int, var itemName: String, var size: String,var price1: String,var price2:String)
