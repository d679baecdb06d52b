/*
 * Realm-stored record of a store item in progress, keyed by a string id, holding product and size
 * codes, the current step index and the last step activity, string timestamps, a data payload
 * string and a thumbnail path.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Every parameter has a default, so Realm gets the no-argument constructor it needs.
 */
open class StoreItemTempSaveForRealm(
        @PrimaryKey
        var id : String = "",
        var cdSyohin    : Int = -1,
        var cdSize      : Int = -1,
        var isPostCard  : Boolean = false,
        var categoryItemSelected    : String  = "",
        var stepIndex               : Int     = 0,
        var lastStepActivity        : String  = "",
        var createAt                : String  = "",
        var updateAt                : String  = "",
        var dataInfo                : String  = "",
        var pathThumbnail           : String  = ""): RealmObject()
