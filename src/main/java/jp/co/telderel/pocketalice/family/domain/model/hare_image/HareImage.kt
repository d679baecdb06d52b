/*
 * Holds one photo record with its shop, customer, shoot and frame codes and its picture as Base64
 * text, and builds that record from several source shapes. The factory functions in the companion
 * object map an API entity, a HareImageInfo, a privilege record or a Realm entity into this type,
 * filling fields the source lacks with empty strings or fixed enum defaults. Bitmaps are decoded
 * from encodedImage on every read of image or rawData, and convertFromBitmap produces the matching
 * PNG-based text. The tag and hareInfoStrKey values are assembled from the same code fields.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.data.storage.entity.StorageDataInfo
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.ResolutionType
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeHareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.HareInfoKeyCreator

/**
 * Because this is a data class, equals and hashCode cover every primary-constructor field,
 * encodedImage and cdSyohin included, so two records for the same frame compare unequal when only
 * their image text differs. cdSyohin is the only mutable field.
 */
data class HareImage(
    override val id: String,
    val cdInvitation: String?,
    val cdTenpo: String,
    val cdKokyaku: String,
    val kjTenmei: String,
    val kjSatueiSyosai: String,
    val pictureType: PictureType,
    val resolution: ResolutionType,
    val noDp: String,
    val ymSatuei: String,
    val noStudio: String,
    val noKoma: String,
    val noSatuei: String,
    override val kbHoko: ImageDirectionType,
    val cdChar: String,
    val encodedImage: String,
    val sort: Int,
    var cdSyohin: Int? = null
) : Serializable, StorageDataInfo, HareImageInfo, ImageInfo {

    /**
     * Fixed to HARE for every instance, so ImageInfo consumers can tell this kind apart without
     * checking the class.
     */
    override val imageType: ImageInfo.ImageType
        get() = ImageInfo.ImageType.HARE
    val tag: String
        get() {
            val tagSB: StringBuilder = StringBuilder()
            val takeDate = ymSatuei
            tagSB.append(takeDate).append("-")
            val photoNumber = noSatuei
            tagSB.append(photoNumber).append("-")
            val shopCustomerCode = cdKokyaku
            tagSB.append(shopCustomerCode).append("-")
            val studioNumber = studioNumber
            tagSB.append(studioNumber).append("-")
            val frameNumber = noKoma
            tagSB.append(frameNumber)
            return tagSB.toString()
        }

    /**
     * Passes the getter values to HareInfoKeyCreator in this order: take date, shop code, photo
     * number, customer code, studio number, frame number. Keep this argument order when the key
     * must match keys built elsewhere.
     */
    val hareInfoStrKey: String
        get() {
            return HareInfoKeyCreator(
                takeDate,
                cdTenpo,
                photoNumber,
                shopCustomerCode,
                studioNumber,
                frameNumber
            ).key
        }

    /**
     * Accepts the enum fields as numeric strings and turns them into bytes before looking them up,
     * so "1" is passed on as byte 1. A non-numeric or out-of-range string such as "300" throws
     * NumberFormatException from toByte. A null id is stored as an empty string.
     */
    constructor(id: String?,
                cdInvitation: String?,
                cdTenpo: String,
                cdKokyaku: String,
                kjTenmei: String,
                kjSatueiSyosai: String,
                pictureType: String,
                resolution: String,
                noDp: String,
                ymSatuei: String,
                noStudio: String,
                noKoma: String,
                noSatuei: String,
                kbHoko: String,
                cdChar: String,
                encodedImage: String,
                sort: Int
                ) : this(
        id ?: "",
        cdInvitation,
        cdTenpo,
        cdKokyaku,
        kjTenmei,
        kjSatueiSyosai,
        PictureType.of(pictureType.toByte()),
        ResolutionType.of(resolution.toByte()),
        noDp,
        ymSatuei,
        noStudio,
        noKoma,
        noSatuei,
        ImageDirectionType.of(kbHoko.toByte()),
        cdChar,
        encodedImage,
        sort
    )

    /**
     * Builds a copy whose encodedImage is empty so the metadata can be kept or passed on without
     * the image payload; every other listed field is copied as it stands.
     */
    fun removeImageData(): HareImage {
        return HareImage(
                id = id,
                cdInvitation = cdInvitation,
                cdTenpo = cdTenpo,
                cdKokyaku = cdKokyaku,
                kjTenmei = kjTenmei,
                kjSatueiSyosai = kjSatueiSyosai,
                pictureType = pictureType,
                resolution = resolution,
                noDp = noDp,
                ymSatuei = ymSatuei,
                noStudio = noStudio,
                noKoma = noKoma,
                noSatuei = noSatuei,
                kbHoko = kbHoko,
                cdChar = cdChar,
                encodedImage = "",
                sort = sort
        )
    }

    /**
     * Joins the shoot detail text, take date and photo number with underscores, so "S", "Y", "5"
     * gives "S_Y_5".
     */
    override val title: String
        get() = "${kjSatueiSyosai}_${ymSatuei}_$noSatuei"
    override val description: String
        get() = kjSatueiSyosai
    /**
     * Decodes the Base64 text again on every access, so each read allocates a new Bitmap; cache
     * the result if it is read repeatedly. Objects built with an empty encodedImage, as
     * removeImageData and most factories produce, carry no picture data to decode.
     */
    override val image: Bitmap
        get() = convertToBitmap(encodedImage)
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
    /**
     * Same decoding path as image; both getters return separately decoded bitmaps of the same
     * data.
     */
    override val rawData: Bitmap
        get() = convertToBitmap(encodedImage)

    companion object {
        // Takes the data-layer entity, written with its full package name because the bare name
        // HareImageInfo here means the interface this class implements. A null id fails on !! and
        // a non-numeric enum code fails in toByte; the catch turns either into
        // IllegalArgumentException with the original as cause. A null enum field falls back to
        // PREVIEW, LOW or LENGTHWISE, and every other null string becomes "".
        fun getHareImageFromHareImageInfo(hareImageInfo: jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo): HareImage {
            try {
                return HareImage(
                        id = hareImageInfo.id!!,
                        cdInvitation = hareImageInfo.cdInvitation,
                        cdTenpo = hareImageInfo.cdTenpo.let{return@let it ?: ""},
                        cdKokyaku = hareImageInfo.cdKokyaku.let{return@let it ?: ""},
                        kjTenmei = hareImageInfo.kjTenmei.let{return@let it ?: ""},
                        kjSatueiSyosai = hareImageInfo.kjSatueiSyosai.let{return@let it ?: ""},
                        pictureType = hareImageInfo.pictureType?.let{PictureType.of(it.toByte()) ?: PictureType.PREVIEW} ?: PictureType.PREVIEW,
                        resolution = hareImageInfo.resolution?.let{ResolutionType.of(it.toByte()) ?: ResolutionType.LOW} ?: ResolutionType.LOW,
                        noDp = hareImageInfo.noDp.let{return@let it ?: ""},
                        ymSatuei = hareImageInfo.ymSatuei.let{return@let it ?: ""},
                        noStudio = hareImageInfo.noStudio.let{return@let it ?: ""},
                        noKoma = hareImageInfo.noKoma.let{return@let it ?: ""},
                        noSatuei = hareImageInfo.noSatuei.let{return@let it ?: ""},
                        kbHoko = hareImageInfo.kbHoko?.let{ImageDirectionType.of(it.toByte()) ?: ImageDirectionType.LENGTHWISE} ?: ImageDirectionType.LENGTHWISE,
                        encodedImage = hareImageInfo.encodedRaw.let{return@let it ?: ""},
                        cdChar = hareImageInfo.cdChar.let{return@let it ?: ""},
                        sort = hareImageInfo.sort
                )
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: parameters of ${
                    HareImageInfo::class.java.name}", e)
            }
        }

        // Fills only the key fields the interface offers (customer code, DP number, take date,
        // studio, frame, photo number); id, shop code, names and image stay empty and the enums
        // take the PREVIEW, LOW and LENGTHWISE defaults. The result suits key and tag building but
        // has no image to show.
        fun getHareImageFromHareImageInfo(hareImageInfo: HareImageInfo): HareImage {
            try {
                return HareImage(
                        id = "",
                        cdInvitation = null,
                        cdTenpo = "",
                        cdKokyaku = hareImageInfo.shopCustomerCode,
                        kjTenmei = "",
                        kjSatueiSyosai = "",
                        pictureType = PictureType.PREVIEW,
                        resolution = ResolutionType.LOW,
                        noDp =  hareImageInfo.noDP,
                        ymSatuei = hareImageInfo.takeDate,
                        noStudio = hareImageInfo.studioNumber,
                        noKoma = hareImageInfo.frameNumber,
                        noSatuei = hareImageInfo.photoNumber,
                        kbHoko = ImageDirectionType.LENGTHWISE,

                        encodedImage = "",
                        cdChar = "",
                        sort = 0,
                        cdSyohin = null
                )
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: parameters of ${
                HareImageInfo::class.java.name}", e)
            }
        }

        // Same mapping as the HareImageInfo overload, except that cdSyohin is copied from the
        // privilege record's cd_syohin instead of staying null.
        fun getHareImageFromPrivilegeHareImageInfo(hareImageInfo: PrivilegeHareImageInfo): HareImage {
            try {
                return HareImage(
                        id = "",
                        cdInvitation = null,
                        cdTenpo = "",
                        cdKokyaku = hareImageInfo.shopCustomerCode,
                        kjTenmei = "",
                        kjSatueiSyosai = "",
                        pictureType = PictureType.PREVIEW,
                        resolution = ResolutionType.LOW,
                        noDp =  hareImageInfo.noDP,
                        ymSatuei = hareImageInfo.takeDate,
                        noStudio = hareImageInfo.studioNumber,
                        noKoma = hareImageInfo.frameNumber,
                        noSatuei = hareImageInfo.photoNumber,
                        kbHoko = ImageDirectionType.LENGTHWISE,

                        encodedImage = "",
                        cdChar = "",
                        sort = 0,
                        cdSyohin = hareImageInfo.cd_syohin
                )
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: parameters of ${
                HareImageInfo::class.java.name}", e)
            }
        }

        // Copies the Realm entity's stored text fields, turning each null into "", and takes the
        // product code from pCdSyohin because the entity supplies none here. Picture type,
        // resolution, direction, sort and image data are not read from the entity and get fixed
        // defaults.
        fun getHareImageFromRealmImageInfo(hareIRealm: HareImageInfoForRealm, pCdSyohin: Int): HareImage {
            try {
                return HareImage(
                        id = hareIRealm.id ?: "",
                        cdInvitation = null,
                        cdTenpo = hareIRealm.cdTenpo ?: "",
                        cdKokyaku = hareIRealm.cdKokyaku ?: "",
                        kjTenmei = hareIRealm.kjTenmei ?: "",
                        kjSatueiSyosai = hareIRealm.kjSatueiSyosai ?: "",
                        pictureType = PictureType.PREVIEW,
                        resolution = ResolutionType.LOW,
                        noDp =  hareIRealm.noDp ?: "",
                        ymSatuei = hareIRealm.ymSatuei ?: "",
                        noStudio = hareIRealm.noStudio ?: "",
                        noKoma = hareIRealm.noKoma ?: "",
                        noSatuei = hareIRealm.noSatuei ?: "",
                        kbHoko = ImageDirectionType.LENGTHWISE,

                        encodedImage = "",
                        cdChar = hareIRealm.cdChar ?: "",
                        sort = 0,
                        cdSyohin = pCdSyohin
                )
            } catch (e: Exception) {
                throw IllegalArgumentException("invalid argument: parameters of ${
                HareImageInfo::class.java.name}", e)
            }
        }

        /** 画像データの文字列から、Bitmapを生成します */
        fun convertToBitmap(encodedImage: String): Bitmap {
            // Base64.DEFAULT on decode accepts the line breaks that convertFromBitmap's DEFAULT
            // encoding inserts, so the two functions round-trip.
            val decodedByte = Base64.decode(encodedImage, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        }

        /** 画像データの文字列を生成します */
        fun convertFromBitmap(rawData: Bitmap): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless and the platform ignores the quality value for it, so the 100 has no
            // effect on the output bytes.
            rawData.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            byteArrayOutputStream.flush()
            val byteArray = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            // DEFAULT wraps the output into lines; callers comparing or storing this text must
            // expect embedded newlines.
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
    }

}
