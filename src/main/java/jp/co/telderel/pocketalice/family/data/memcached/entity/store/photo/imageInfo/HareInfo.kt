/*
 * Carries the nullable fields of one HARE image and exposes them through ImageInfo and
 * HareImageInfo as non-null strings. Every string getter turns a null field into an empty string.
 * The id is the key HareInfoKeyCreator builds from six of those strings, so it is recomputed on
 * each read and follows any change to the mutable fields.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo

import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.HareInfoKeyCreator

data class HareInfo(
    /** 撮影年月 */
    var ym_satuei: String?,
    /** 店舗コード */
    var cd_tenpo: Int?,
    /** 撮影番号 */
    var no_satuei: Int?,
    /** 顧客コード */
    var cd_kokyaku: Long?,
    var no_dp: Long?,
    /** スタジオ番号 */
    var no_studio: Int?,
    /** 駒番号 */
    var no_koma: Int?,
    /** 方向区分 */
    var kb_hoko: Int?
) : ImageInfo, HareImageInfo {
    override val id: String
        get() = hareInfoStrKey
    /**
     * kb_hoko is narrowed with toByte before the lookup, and a null kb_hoko gives a null
     * direction.
     */
    override val direction: ImageDirectionType?
        get() = kb_hoko?.let { ImageDirectionType.of(it.toByte()) }

    override fun getImageInfoType(): ImageType = ImageType.HARE

    override val takeDate: String
        get() = ym_satuei ?: ""

    override val photoNumber: String
        get() = no_satuei?.let { "$it" } ?: ""

    override val shopCustomerCode: String
        get() = cd_kokyaku?.let { "$it" } ?: ""

    override val noDP: String
        get() = no_dp?.let { "$it" } ?: ""

    override val studioNumber: String
        get() = no_studio?.let { "$it" } ?: ""

    override val frameNumber: String
        get() = no_koma?.let { "$it" } ?: ""

    /**
     * no_dp and kb_hoko take no part in the key.
     */
    val hareInfoStrKey: String
        get() = HareInfoKeyCreator(
            takeDate,
            cd_tenpo?.toString() ?: "",
            photoNumber,
            shopCustomerCode,
            studioNumber,
            frameNumber
        ).key

}
