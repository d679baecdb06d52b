/*
 * A Realm entity with six fields. Every parameter has a default, so Kotlin also makes the
 * no-argument constructor Realm needs.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject

open class OrderImageForRealm constructor(
    var noPage: Int = 0,
    var isOpenDesign: Boolean = false,
    var existsKoma: Boolean = false,
    var existsKomaOfPtn: Boolean = false,
    var image: String = "",
    var hareInfoKey: String = ""
) : RealmObject()
