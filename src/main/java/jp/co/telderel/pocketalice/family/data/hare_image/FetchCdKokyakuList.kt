/*
 * Collects the distinct non-null cdKokyaku values across all stored images, keeping first-seen
 * order; for example A, null, A, B gives [A, B].
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

internal object FetchCdKokyakuList : (Realm) -> List<String> {

    override fun invoke(realm: Realm): List<String> {
        val imageList = realm.where(HareImageInfoForRealm::class.java).findAll()
        return imageList.toList().map { it.cdKokyaku }.filterNotNull().distinct()
    }
}
