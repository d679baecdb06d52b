/*
 * Describes one photo attached to an ordered item and exposes it through HareImageInfo. The
 * shot-level identifiers come from the caller. The studio and frame numbers come from the
 * SyohinPhoto entry, and the DP number and thumbnail come from a matching entry in the caller's
 * photo list.
 */
package jp.co.telderel.pocketalice.family.domain.model.photo_history

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SyohinPhoto
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * When knUrlThumbnail is omitted it defaults to an empty string.
 */
data class SyohinPhotoModel(
    val ymSatuei: String,
    val noSatuei: String,
    val cdKokyaku: String,
    val noDp: String,
    val noStudio: String,
    val noKoma: String,
    val knUrlThumbnail: String? = ""
) : HareImageInfo {
    /**
     * These overrides only rename the stored fields to the names that HareImageInfo uses.
     */
    override val takeDate: String
        get() = ymSatuei

    override val photoNumber: String
        get() = noSatuei

    override val shopCustomerCode: String
        get() = cdKokyaku

    override val noDP: String
        get() = noDp

    override val studioNumber: String
        get() = noStudio

    override val frameNumber: String
        get() = noKoma

    companion object {
        fun getSyohinPhotoModelFromSyohinPhoto(
            ymSatuei: String,
            noSatuei: String,
            cdKokyaku: String,
            syohinPhoto: SyohinPhoto,
            photoModelList: List<PhotoModel>
        ): SyohinPhotoModel {
            val no_studio = syohinPhoto.no_studio
            val no_koma = syohinPhoto.no_koma

            // DP number and thumbnail come from the photo with the same studio and frame number
            val photo = photoModelList.find { it.noStudio == no_studio && it.noKoma == no_koma }

            val knUrlThumbnail: String?
            val noDp: String
            // find returns the first match, so with duplicate studio and frame pairs the earliest
            // entry in photoModelList wins. With no match, both fields become empty strings and no
            // error is raised.
            if (photo != null) {
                knUrlThumbnail = photo.knUrlThumbnail
                noDp = photo.noDp
            } else {
                knUrlThumbnail = ""
                noDp = ""
            }

            return SyohinPhotoModel(
                ymSatuei = ymSatuei,
                noSatuei = noSatuei,
                cdKokyaku = cdKokyaku,
                noDp = noDp,
                noStudio = no_studio,
                noKoma = no_koma,
                knUrlThumbnail = knUrlThumbnail
            )
        }
    }
}
