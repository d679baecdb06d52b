/*
 * Maps a shop order record onto the OrderInfo contract. Hare images are gathered from the nested
 * syohin_list and photo lists. Display strings are built from the raw fields, with empty-string
 * fallbacks. The date is parsed from ym_satuei. conveni_info, hiso_info, okurijo_list,
 * otodokesaki_info, knDownloadUrl and dateLimit are always null, and payment display is always
 * off.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

data class TenpoOrderInfo(
        override val syohin_list : List<TenpoSyohinListItem>?,

        val no_satuei : String?, /* お問合せ管理番号*/

        val cd_kokyaku : Long?,

        val cd_tenpo : Int?, /*　店舗コード */

        val kj_tenpo : String?, /* 店舗名 */

        val ym_satuei : String?, /* 撮影日/申込日 */

        val kb_order_condition : Int?,  /* 注文状況区分 */

        override val kingakuInfo : TenpoKingakuInfo?,

        val kb_siji : Int? /* 撮影日/申込日か。 1→撮影日。 1以外→申込日 */
) : OrderInfo {

    /**
     * Rebuilt on every read by walking each product's photo_list and keeping only non-null
     * hare_info values. Null lists are skipped, so the result is an empty list, never null, when
     * nothing is found.
     */
    override val hareInfoList: List<HareImageInfo>?
        get() {
            val list : MutableList<HareImageInfo> = mutableListOf()
            syohin_list?.forEach { syohin ->
                syohin.photo_list?.forEach { photo ->
                    photo.hare_info?.also { hare_info ->
                        list.add(hare_info)
                    }
                }
            }
            return list
        }
    override val conveni_info: ConveniInfo?
        get() = null
    override val hiso_info: HisoInfo?
        get() = null
    override val okurijo_list: List<OkurijoListItem>?
        get() = null
    override val otodokesaki_info: OtodokesakiInfo?
        get() = null
    override val knDownloadUrl: String?
        get() = null

    /**
     * A null no_satuei yields an empty string rather than null, and kj_tenpo below is handled the
     * same way.
     */
    override val no: String?
        get() = no_satuei ?: ""
    override val date: Date
        get() {
            // ym_satuei is expected as eight digits in year, month, day order, using the
            // Japan-zone format helper. It is parsed again on each access.
            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            return sdf.parse(ym_satuei)
        }
    override val tenpo: String?
        get() = kj_tenpo ?: ""
    /**
     * A missing kb_order_condition is treated as canceled, as the order screens treat it.
     */
    override val state: State
        get() = kb_order_condition?.let { State.of(it) } ?: State.CANCELED
    override val stateStr: String
        get() = State.getStateStr(state)
    override val paymentStr: String
        get() = ""
    override val noLabel: String
        get() = "お問い合わせNo. :"
    override val dateLabel: String
        get() {
            // Only kb_siji equal to 1 gives the shooting-date label. Null, 0, 2 or any other value
            // gives the order-date label.
            return if (kb_siji == null || kb_siji != 1) {
                "注文日 :"
            } else {
                "撮影日 :"
            }
        }

    override val dateLimit: Date?
        get() = null

    override val canDisplayPayment: Boolean
        get() = false
    /**
     * kb_uke is always 0 and kj_uke_tenpo is always an empty string for this order type.
     */
    override val kb_uke: Int?
        get() = 0
    override val kj_uke_tenpo: String?
        get() = ""
    override val downloadButtonDisplay: DownloadButtonDisplay
        get() = DownloadButtonDisplay.OTHER
}
