/*
 * Holds one delivery destination's contact and address fields as nullable strings.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei

/**
 * Serializing this item also serializes every Renmei in renmei_list, so Renmei must be
 * Serializable too.
 */
data class OkurisakiListItem(
        val kj_company: String?,
        val no_tel: String?,
        val kj_jusyo1: String?,
        val kj_jusyo2: String?,
        val no_yubin: String?,
        val kj_jusyo3: String?,
        val kj_department: String?,
        val no_atesaki: String?,
        val kj_position: String?,
        val renmei_list: List<Renmei>?) : Serializable
