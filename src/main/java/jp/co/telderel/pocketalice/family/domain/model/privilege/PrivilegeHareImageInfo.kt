/*
 * Holds nullable image identifiers and exposes them as HareImageInfo strings. A missing value
 * becomes an empty string rather than null.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.io.Serializable
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

data class PrivilegeHareImageInfo(
        val no_koma: Int?,          // コマ番号
        val no_studio: Int?,        // スタジオ数字
        val no_satuei: Int?,        // 撮影数字
        val cd_kokyaku: Long?,      // 会員数字
        val no_dp: Long?,           // dp
        val cd_tenpo: Int?,         // 店舗コード
        val ym_satuei: String?,     // 撮影年月
        val cd_syohin: Int?         // 商品コード
) : Serializable, HareImageInfo {
    /**
     * ym_satuei is returned unchanged, while the numeric fields are converted with toString. No
     * override here exposes cd_tenpo or cd_syohin.
     */
    override val takeDate: String get() = ym_satuei ?: ""

    override val photoNumber: String get() = no_satuei?.toString() ?: ""

    override val shopCustomerCode: String get() = cd_kokyaku?.toString() ?: ""

    override val noDP: String get() = no_dp?.toString() ?: ""

    override val studioNumber: String get() = no_studio?.toString() ?: ""

    override val frameNumber: String get() = no_koma?.toString() ?: ""
}
