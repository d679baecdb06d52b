/*
 * Holds one frame's order data as nullable fields and exposes six of them through HareImageInfo as
 * non-null strings.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * 晴れ着画像情報。
 */
data class HareInfo(
        val cd_syohin: Int?,
        val no_koma: Int?,
        val no_studio: Int?,
        /** 写種番号  */
        val no_satuei: Int?,
        val cd_kokyaku: Long?,
        val no_dp: Long?,
        val cd_tenpo: Int?,
        /** 撮影年月yyyymm  */
        val ym_satuei: String?) : HareImageInfo, Serializable{

    /**
     * Each getter turns null into an empty string and a number into its decimal text, so no_satuei
     * 12 yields "12".
     */
    override val takeDate: String
        get() = ym_satuei ?: ""

    override val photoNumber: String
        get() = no_satuei?.toString() ?: ""

    override val shopCustomerCode: String
        get() = cd_kokyaku?.toString() ?: ""

    override val noDP: String
        get() = no_dp?.toString() ?: ""

    override val studioNumber: String
        get() = no_studio?.toString() ?: ""

    override val frameNumber: String
        get() = no_koma?.toString() ?: ""
}
