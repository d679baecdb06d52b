/*
 * Models a downloaded wallpaper as a sealed hierarchy with two variants that share the same shoot
 * fields: StoreDownloaded carries an image file path, and PrivilegeDownload does not. Both expose
 * those fields through the h-prefixed properties of HareImageForDuplicate, which the collection's
 * duplicate and matching checks read. PrivilegeDownload also exposes them under other names
 * through HareImageInfo. The base fields are protected, so outside code reaches them only through
 * these interfaces, cdSize, cdSyohin or hareImageId.
 */
package jp.co.telderel.pocketalice.family.domain.model.wallpaper

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageId
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

sealed class DownloadedWallpaper(
    val cdSize: Int? = null,
    val cdSyohin: Int,
    protected val pictureId: HareImageId,
    protected val ymSatuei: String,
    protected val cdTenpo: String,
    protected val noSatuei: String,
    protected val cdKokyaku: String,
    protected val noStudio: String,
    protected val noKoma: String
) {

    /**
     * Gives public read access to the otherwise protected pictureId.
     */
    val hareImageId: HareImageId
        get() = pictureId

    /**
     * This is the only variant that holds a file path and can build a download address.
     */
    internal class StoreDownloaded(
        cdSize: Int? = null,
        cdSyohin: Int,
        hareImageId: HareImageId,
        ymSatuei: String,
        cdTenpo: String,
        noSatuei: String,
        cdKokyaku: String,
        noStudio: String,
        noKoma: String,
        private val noDp: String,
        private val purchaseItemImageFilePath: String
    ) : DownloadedWallpaper(cdSize, cdSyohin, hareImageId, ymSatuei, cdTenpo, noSatuei, cdKokyaku, noStudio, noKoma),
        HareImageForDuplicate {

        /**
         * Each h-prefixed property returns the base field of matching name unchanged, so duplicate
         * checks compare the raw shoot values.
         */
        override val hCdSize: Int?
            get() = cdSize

        override val hCdSyohin: Int
            get() = cdSyohin

        override val hYmSatuei: String
            get() = ymSatuei

        override val hCdTenpo: String
            get() = cdTenpo

        override val hNoSatuei: String
            get() = noSatuei

        override val hCdKokyaku: String
            get() = cdKokyaku

        override val hNoStudio: String
            get() = noStudio

        override val hNoKoma: String
            get() = noKoma

        /**
         * noDp exists only in the subclasses, so each variant overrides hNoDp itself.
         */
        override val hNoDp: String
            get() = noDp

        /**
         * The address is built by appending the stored file path, unchanged, to a fixed base
         * address, so the path must already be in URL form.
         */
        val imageDownloadUrl: String
            get() = "https://app.portrait-shop.example/assets/order/triming/$purchaseItemImageFilePath"
    }

    /**
     * Unlike StoreDownloaded, this variant also implements HareImageInfo and has no file path.
     */
    internal class PrivilegeDownload(
        cdSize: Int? = null,
        cdSyohin: Int,
        hareImageId: HareImageId,
        ymSatuei: String,
        cdTenpo: String,
        noSatuei: String,
        cdKokyaku: String,
        noStudio: String,
        noKoma: String,
        private val noDp: String
    ) : DownloadedWallpaper(cdSize, cdSyohin, hareImageId, ymSatuei, cdTenpo, noSatuei, cdKokyaku, noStudio, noKoma),
        HareImageInfo, HareImageForDuplicate {

        /**
         * HareImageInfo names map onto shoot fields: takeDate is ymSatuei, shopCustomerCode is
         * cdKokyaku, photoNumber is noSatuei, studioNumber is noStudio and frameNumber is noKoma.
         */
        override val takeDate: String
            get() = ymSatuei

        override val shopCustomerCode: String
            get() = cdKokyaku

        override val noDP: String
            get() = noDp

        override val photoNumber: String
            get() = noSatuei

        override val studioNumber: String
            get() = noStudio

        override val frameNumber: String
            get() = noKoma

        override val hCdSize: Int?
            get() = cdSize

        override val hCdSyohin: Int
            get() = cdSyohin

        override val hYmSatuei: String
            get() = ymSatuei

        override val hCdTenpo: String
            get() = cdTenpo

        override val hNoSatuei: String
            get() = noSatuei

        override val hCdKokyaku: String
            get() = cdKokyaku

        override val hNoStudio: String
            get() = noStudio

        override val hNoKoma: String
            get() = noKoma

        override val hNoDp: String
            get() = noDp
    }
}
