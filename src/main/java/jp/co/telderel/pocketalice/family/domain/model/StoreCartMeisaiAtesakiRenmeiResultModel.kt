/*
 * Holds one cart detail row's no_renmei with kj and kn name parts and title, all nullable.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCartMeisaiAtesakiRenmeiResultModel constructor (var no_renmei: Int?, var kj_sei: String?, var kj_mei: String?, var kn_sei: String?, var kn_mei: String?, var kj_title: String?)
