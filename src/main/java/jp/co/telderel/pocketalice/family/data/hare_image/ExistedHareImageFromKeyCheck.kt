/*
 * Reports, as a function applied to an open Realm, whether every HareInfo in the list has a stored
 * HareImageInfoForRealm whose ymSatuei, cdKokyaku, noSatuei, noStudio and noKoma all match. The
 * numeric key parts of HareInfo are nullable, and each is converted with toString only when
 * present. The key fields are joined with and, so a row must match all five to count.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm

    /**
     * RealmにHare画像があるかどうかチェックするクラスです。
     */
    internal class ExistedHareImageFromKeyCheck(
            private val hareInfos: List<HareInfo>
    ) : (Realm) -> Boolean {

        override fun invoke(realm: Realm): Boolean {
            hareInfos.forEach { hareInfo ->
                if (realm
                                .where(HareImageInfoForRealm::class.java)
                                .equalTo("ymSatuei", hareInfo.ym_satuei)
                                .and()
                                .equalTo("cdKokyaku", hareInfo.cd_kokyaku?.toString())
                                .and()
                                .equalTo("noSatuei", hareInfo.no_satuei?.toString())
                                .and()
                                .equalTo("noStudio", hareInfo.no_studio?.toString())
                                .and()
                                .equalTo("noKoma", hareInfo.no_koma?.toString())
                                .findFirst() == null) {
                    // The first key with no matching row ends the check with false, so later keys
                    // are not queried.
                    return false
                }
            }
            // Reached only after every key was found; an empty list also gives true.
            return true
        }

    }
