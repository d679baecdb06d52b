/*
 * Returns full stored image entities for a single noSatuei, matched with equalTo and narrowed by
 * the repository's filterHareIgnoreHKoma.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

/**
 * 撮影ナンバー単位でハレの日画像情報を取得する
 */
internal class GetHareImageDataByNoSatueiListWithoutImage(
    private val noSatuei: String,
    private val repository: HareImageRepositoryImpl
) : (Realm) -> List<HareImageInfoForRealm> {
    override fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        val where = realm.where(HareImageInfoForRealm::class.java)
            .equalTo("noSatuei",noSatuei)
        val imageList = repository.filterHareIgnoreHKoma(where).findAll()
        // No mapping is done here, so callers get Realm entities that can be used only while this
        // Realm stays open.
        return imageList.toList()
    }
}
