/*
 * Represents one photo as string fields and exposes them through the HareImageInfo properties.
 * Three factory functions build it from HareInfo, from Photo plus caller-supplied shoot
 * identifiers, or from DataOrderPhoto. Null source values become empty strings. The tag property
 * joins five identifying fields into one key.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

import jp.co.telderel.pocketalice.family.data.data_order.entity.DataOrderPhoto
import jp.co.telderel.pocketalice.family.data.hare_image.entity.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

data class PhotoModel(
    val ymSatuei: String,
    val noSatuei: String,
    val cdKokyaku: String,
    val noDp: String,
    val noStudio: String,
    val noKoma: String,
    val kbHoko: String,
    val cdChar: String,
    val knUrlThumbnail: String
) : HareImageInfo {
    /**
     * These overrides return the stored fields unchanged, so HareImageInfo users see the same
     * values under other names.
     */
    override val takeDate: String get() = ymSatuei

    override val photoNumber: String get() = noSatuei

    override val shopCustomerCode: String get() = cdKokyaku

    override val noDP: String get() = noDp

    override val studioNumber: String get() = noStudio

    override val frameNumber: String get() = noKoma

    /**
     * Only five fields are joined, so noDp, kbHoko and cdChar never affect the key; for example,
     * fields A, B, C, D and E give A-B-C-D-E.
     */
    val tag: String
        get() = "$ymSatuei-$noSatuei-$cdKokyaku-$studioNumber-$noKoma"

    companion object {
        /**
         * Nullable fields are converted with toString, and null becomes an empty string; cdChar
         * and knUrlThumbnail are always empty.
         */
        fun getPhotoModelFromHareInfo(hareInfo: HareInfo) = PhotoModel(
            ymSatuei = hareInfo.ym_satuei ?: "",
            noSatuei = hareInfo.no_satuei?.toString() ?: "",
            cdKokyaku = hareInfo.cd_kokyaku?.toString() ?: "",
            noDp = hareInfo.no_dp?.toString() ?: "",
            noStudio = hareInfo.no_studio?.toString() ?: "",
            noKoma = hareInfo.no_koma?.toString() ?: "",
            kbHoko = hareInfo.kb_hoko?.toString() ?: "",
            cdChar = "",
            knUrlThumbnail = ""
        )

        /**
         * The three shoot identifiers come from the caller, and the other six fields are copied
         * straight from photo.
         */
        fun getPhotoModelFromPhoto(
            ymSatuei: String,
            noSatuei: String,
            cdKokyaku: String,
            photo: Photo
        ) = PhotoModel(
            ymSatuei,
            noSatuei,
            cdKokyaku,
            photo.no_dp,
            photo.no_studio,
            photo.no_koma,
            photo.kb_hoko,
            photo.cd_char,
            photo.kn_url_thumbnail
        )

        /**
         * The first three identifiers stay empty, so tag for such a model starts with three
         * dashes, as in ---D-E.
         */
        fun getPhotoModelFromDataOrderPhoto(photo: DataOrderPhoto) = PhotoModel(
            ymSatuei = "",
            noSatuei = "",
            cdKokyaku = "",
            noDp = photo.no_dp ?: "",
            photo.no_studio ?: "",
            photo.no_koma ?: "",
            photo.kb_hoko ?: "",
            photo.cd_char ?: "",
            photo.kn_url_thumbnail ?: ""
        )
    }
}
