/*
 * Holds one image record as a data class that implements HareImageInfoInterface and adds two
 * integer fields, cdSyohin and cdSize, which are visible only through this concrete type.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

import java.util.Date

/**
 * Only cdInvitation and sort have no default, so they must be passed at construction; every other
 * property defaults to null. Equality, hashCode and copy cover all twenty constructor properties.
 */
data class HareImageInfo(
    override var id: String? = null,
    override val cdInvitation: String?,
    override var lastHareCheckHareImageUpdated: Date? = null,
    override var cdTenpo: String? = null,
    override var cdKokyaku: String? = null,
    override var kjTenmei: String? = null,
    override var kjSatueiSyosai: String? = null,
    override var pictureType: String? = null,
    override var resolution: String? = null,
    override var noDp: String? = null,
    override var ymSatuei: String? = null,
    override var noStudio: String? = null,
    override var noKoma: String? = null,
    override var noSatuei: String? = null,
    override var kbHoko: String? = null,
    override var cdChar: String? = null,
    override var encodedRaw: String? = null,
    override var sort: Int,
    var cdSyohin: Int? = null,
    var cdSize: Int? = null,
) : HareImageInfoInterface
