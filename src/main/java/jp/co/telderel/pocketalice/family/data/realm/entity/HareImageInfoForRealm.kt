/*
 * Realm entity that stores one image's information through the fields of HareImageInfoInterface,
 * keyed by a string id.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfoInterface

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that Realm
 * uses. Each instance built without an id gets a new random UUID as its primary key, so saving two
 * such instances adds two records instead of replacing one.
 */
@Suppress("EqualsOrHashCode")
open class HareImageInfoForRealm(

    @PrimaryKey
    override var id: String? = UUID.randomUUID().toString(),
    override var lastHareCheckHareImageUpdated: Date? = null,
    override var cdInvitation: String? = null,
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
    /**
     * キャラクターコード
     */
    override var cdChar: String? = null,
    override var encodedRaw: String? = null,
    /**
     * 並び順
     */
    override var sort: Int = 0
    ) : RealmObject(), HareImageInfoInterface
