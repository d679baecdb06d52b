/*
 * Returns true when the given Realm holds at least one HareImageInfoForRealm record, whatever its
 * picture type or owner.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

internal object ExistsHareImage : (Realm) -> Boolean {

    override fun invoke(realm: Realm): Boolean {
        val imageList = realm.where(HareImageInfoForRealm::class.java).findAll()
        return imageList.toList().isNotEmpty()
    }
}
