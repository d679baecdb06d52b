/*
 * Returns the stored image entities whose noSatuei is in the given list, after the repository's
 * filterHareIgnoreHKoma has narrowed the query.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

/**
 * 撮影ナンバーリスト単位でハレの日画像情報を取得する
 */
internal class GetHareImageDataByNoSatueiList(
    private val noSatueiList: List<String>,
    private val repository: HareImageRepositoryImpl
) : (Realm) -> List<HareImageInfoForRealm> {
    override fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        // A number that appears twice in the list still matches each record only once.
        val where = realm.where(HareImageInfoForRealm::class.java)
            .`in`("noSatuei", noSatueiList.toTypedArray())
        val imageList = repository.filterHareIgnoreHKoma(where).findAll()
        // The Realm entities are returned as they are, so they must not be read after this Realm
        // is closed.
        return imageList.toList()
    }
}
