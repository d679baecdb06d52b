/*
 * Converts hare image records between three shapes: the domain HareImage, the HareImageInfo entity
 * and the HareImageInfoForRealm storage object. A new Realm object is built from a HareImage plus
 * the download time, while existing entities map to and from Realm field by field with their id
 * carried through. Reads from Realm come in two flavours, full or with the encoded image left out,
 * and each has a list variant that maps element by element. All conversions are stateless
 * functions on the companion object, so no call order has to be kept.
 */
package jp.co.telderel.pocketalice.family.data.mapper.hare_image

import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime

class HareImageMapper{
    companion object {
        // id is left to its default value
        fun toNewHareImageInfoForRealm(hareImage: HareImage, lastHareDownloadTime: LastHareDownloadTime): HareImageInfoForRealm {
            // The three typed values are flattened with value.toString(), so pictureType,
            // resolution and kbHoko are stored as text, and the timestamp comes from the
            // LastHareDownloadTime argument rather than from the image itself.
            return HareImageInfoForRealm(
                lastHareCheckHareImageUpdated = lastHareDownloadTime.date,
                cdInvitation = hareImage.cdInvitation,
                cdTenpo = hareImage.cdTenpo,
                cdKokyaku = hareImage.cdKokyaku,
                kjTenmei = hareImage.kjTenmei,
                kjSatueiSyosai = hareImage.kjSatueiSyosai,
                pictureType = hareImage.pictureType.value.toString(),
                resolution = hareImage.resolution.value.toString(),
                noDp = hareImage.noDp,
                ymSatuei = hareImage.ymSatuei,
                noStudio = hareImage.noStudio,
                noKoma = hareImage.noKoma,
                noSatuei = hareImage.noSatuei,
                kbHoko = hareImage.kbHoko.value.toString(),
                cdChar = hareImage.cdChar,
                encodedRaw = hareImage.encodedImage
            )
        }
        fun toHareImageInfoForRealm(hareImageInfo: HareImageInfo): HareImageInfoForRealm {
            // Copies the fields by position, id included, so an existing record keeps its identity
            // when it is written back; sort is not among the arguments passed here.
            return HareImageInfoForRealm(
                hareImageInfo.id,
                hareImageInfo.lastHareCheckHareImageUpdated,
                hareImageInfo.cdInvitation,
                hareImageInfo.cdTenpo,
                hareImageInfo.cdKokyaku,
                hareImageInfo.kjTenmei,
                hareImageInfo.kjSatueiSyosai,
                hareImageInfo.pictureType,
                hareImageInfo.resolution,
                hareImageInfo.noDp,
                hareImageInfo.ymSatuei,
                hareImageInfo.noStudio,
                hareImageInfo.noKoma,
                hareImageInfo.noSatuei,
                hareImageInfo.kbHoko,
                hareImageInfo.cdChar,
                hareImageInfo.encodedRaw
            )
        }

        fun toHareImageInfo(hareImageInfoForRealm: HareImageInfoForRealm): HareImageInfo {
            // Full read: both encodedRaw and sort are carried over, so the result holds the whole
            // stored image payload along with the metadata.
            return HareImageInfo(
                hareImageInfoForRealm.id,
                hareImageInfoForRealm.cdInvitation,
                hareImageInfoForRealm.lastHareCheckHareImageUpdated,
                hareImageInfoForRealm.cdTenpo,
                hareImageInfoForRealm.cdKokyaku,
                hareImageInfoForRealm.kjTenmei,
                hareImageInfoForRealm.kjSatueiSyosai,
                hareImageInfoForRealm.pictureType,
                hareImageInfoForRealm.resolution,
                hareImageInfoForRealm.noDp,
                hareImageInfoForRealm.ymSatuei,
                hareImageInfoForRealm.noStudio,
                hareImageInfoForRealm.noKoma,
                hareImageInfoForRealm.noSatuei,
                hareImageInfoForRealm.kbHoko,
                hareImageInfoForRealm.cdChar,
                hareImageInfoForRealm.encodedRaw,
                    hareImageInfoForRealm.sort

                )
        }
        // imageDataを含まないHareImageInfoに変換する
        fun toHareImageInfoWithoutImageData(hareImageInfoForRealm: HareImageInfoForRealm): HareImageInfo {
            // Matches toHareImageInfo except that null goes in the encodedRaw position, so the
            // caller gets all metadata and sort but no image payload.
            return HareImageInfo(
                hareImageInfoForRealm.id,
                hareImageInfoForRealm.cdInvitation,
                hareImageInfoForRealm.lastHareCheckHareImageUpdated,
                hareImageInfoForRealm.cdTenpo,
                hareImageInfoForRealm.cdKokyaku,
                hareImageInfoForRealm.kjTenmei,
                hareImageInfoForRealm.kjSatueiSyosai,
                hareImageInfoForRealm.pictureType,
                hareImageInfoForRealm.resolution,
                hareImageInfoForRealm.noDp,
                hareImageInfoForRealm.ymSatuei,
                hareImageInfoForRealm.noStudio,
                hareImageInfoForRealm.noKoma,
                hareImageInfoForRealm.noSatuei,
                hareImageInfoForRealm.kbHoko,
                hareImageInfoForRealm.cdChar,
                null,
                    hareImageInfoForRealm.sort
            )
        }

        fun toHareImageInfoList(hareImageInfoForRealmList: List<HareImageInfoForRealm>): List<HareImageInfo> {
            // Maps each Realm object through toHareImageInfo; if toListConvert yields null the
            // caller still gets an empty list, so the result is never null.
            return hareImageInfoForRealmList.toListConvert { t: HareImageInfoForRealm ->
                toHareImageInfo(t)
            } ?: emptyList()
        }

        fun toHareImageInfoListWithoutImageData(hareImageInfoForRealmList: List<HareImageInfoForRealm>): List<HareImageInfo> {
            // Same as toHareImageInfoList, but each element goes through the variant that leaves
            // out the image data.
            return hareImageInfoForRealmList.toListConvert { t: HareImageInfoForRealm ->
                toHareImageInfoWithoutImageData(t)
            } ?: emptyList()
        }
    }
}
