/*
 * Deletes every HareImageInfoForRealm record and every HareImagePictureId record from the given
 * Realm, querying both tables first and then clearing them.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImagePictureId

internal object DeleteAllImages : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val imageList = realm.where(HareImageInfoForRealm::class.java).findAll()
        val pictureIds = realm.where(HareImagePictureId::class.java).findAll()

        // Realm throws unless this runs inside a write transaction, so callers must invoke it from
        // one.
        imageList.deleteAllFromRealm()
        pictureIds.deleteAllFromRealm()
    }
}
