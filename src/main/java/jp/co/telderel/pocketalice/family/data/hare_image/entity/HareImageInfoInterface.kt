/*
 * Declares a read-only view of eighteen image-record properties, which HareImageInfo implements.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import java.util.Date

interface HareImageInfoInterface {
    /**
     * Only sort is non-null, so callers must handle null for every other property.
     */
    val id: String?
    val cdInvitation: String?
    val lastHareCheckHareImageUpdated: Date?
    val cdTenpo: String?
    val cdKokyaku: String?
    val kjTenmei: String?
    val kjSatueiSyosai: String?
    val pictureType: String?
    val resolution: String?
    val noDp: String?
    val ymSatuei: String?
    val noStudio: String?
    val noKoma: String?
    val noSatuei: String?
    val kbHoko: String?
    val cdChar: String?
    val encodedRaw: String?
    val sort: Int
}
