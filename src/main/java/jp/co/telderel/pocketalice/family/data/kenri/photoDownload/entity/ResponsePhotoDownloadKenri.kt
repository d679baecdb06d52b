/*
 * Models the photo-import response: BaseResponse carries a nullable Result. The Result holds a
 * nullable list of per-store entries and an integer flag. Each entry may carry SyohinInfo, whose
 * photo list items each pair a HareInfo with a TrimingInfo.
 */
package jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * 写真取込（権利書用）API データレスポンス
 */
data class ResponsePhotoDownloadKenri(
        override var result: Result?
) : BaseResponse<ResponsePhotoDownloadKenri.Result>() {

    /**
     * レスポンス - result
     */
    data class Result(
            val tenpo_kenri_list: List<TenpoKenriListItem>?,
            val kb_use_nyukai_tokuten: Int)

    /**
     * 店舗権利リスト（店舗列の要素）
     */
    data class TenpoKenriListItem(
            val syohin_info: SyohinInfo?,
            val no_satuei: Int?,
            val kb_use: Int,
            val cd_tenpo: Int,
            val ym_satuei: String
    )

    /**
     * 写真リスト（写真列の要素）
     */
    data class PhotoListItem(
            val cd_ptn: Int?,
            val cd_char: Int?,
            val kb_gazo: Int?,
            val hare_info: HareInfo,
            val no_page: Int?,
            val cd_koma: Int?,
            val triming_info: TrimingInfo
    )

    /**
     * Every field is nullable, so callers must handle a missing photo_list as well as an empty
     * one.
     */
    data class SyohinInfo(
            val photo_list: List<PhotoListItem>?,
            val cd_size: Int?,
            val cd_syohin: Int?)

    /**
     * This is the only nested type that implements Serializable, so it can be serialized apart
     * from the rest of the response.
     */
    data class HareInfo(
            val no_koma: Int?,
            val no_studio: Int?,
            val no_satuei: Int?,
            val cd_kokyaku: Long?,
            val no_dp: Long?,
            val cd_tenpo: Int?,
            val ym_satuei: String?
    ) : Serializable {
        companion object {
            /**
             * A fixed value keeps previously serialized HareInfo readable while the fields stay
             * compatible; changing it makes them fail with InvalidClassException.
             */
            const val serialVersionUID = 2348857388477438784L
        }
    }

    /**
     * All four values are nullable; the scale is a Double and the rest are Ints.
     */
    data class TrimingInfo(
            val no_tori_scale: Double?,
            val no_tori_pos_x: Int?,
            val no_tori_pos_y: Int?,
            val no_tori_kakudo: Int?
    )
}
