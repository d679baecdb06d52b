/*
 * Adapts a web order record, whose fields hold raw codes and date strings, to the OrderInfo
 * interface that the order screens read. Each getter derives its value from the raw fields every
 * time it is read, with nothing cached. The image helpers flatten the photo lists of all products,
 * skipping photos without hare_info. The cancel check builds its time window from the parsed order
 * time.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.util.Calendar
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

data class WebOrderInfo(
    val no_chumon              : String?                    ,//注文番号
    val fl_downloadable        : Int?                       ,//ダウンロード可フラグ【1：可】
    override val okurijo_list  : List<OkurijoListItem>?     ,//送り状リスト
    val kb_order_type          : Int?                       ,//注文区分
    val ym_download_limit      : String?                    ,//ダウンロード設定年月期限【yyyyMMdd】
    override val otodokesaki_info       : OtodokesakiInfo?, //お届け先情報
    val kb_order_condition     : Int?                       ,//注文状態
    val ym_chumon              : String?                    ,//注文時間【yyyyMMddHHmmss】
    var dateDigitalNengaDowExpired: String? = null,//デジタル年賀ダウンロード期限
    var isShowDigitalNengaDowExpired: Boolean = false,//デジタル年賀ダウンロード期限表示
    override val kb_uke        : Int?                       ,//受取区分
    override val syohin_list   : List<WebSyohinListItem>?   ,//商品リスト
    override val conveni_info           : ConveniInfo?      ,//コンビニ情報
    val kb_kessai              : Int?                       ,//決済区分【1：クレジット、2：代金引換、3：コンビニ前払い】
    val kn_download_url        : String?                    ,//ダウンロードURL
    override val kj_uke_tenpo           : String?           ,//受取店舗
    override val hiso_info    : HisoInfo?                   ,//秘匿情報
    override val kingakuInfo  : WebKingakuInfo?             ,//金額情報
    val fl_matiuke            : Int?                          //待受可否フラグ
) : OrderInfo {
    override val no         get() = no_chumon ?: ""
    /**
     * A new formatter parses ym_chumon on each read, so the string must match the 14-digit
     * yyyyMMddHHmmss pattern.
     */
    override val date       get() = DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmmss").parse(ym_chumon)
    /**
     * ym_download_limit is parsed with only a day pattern, so the result falls at the start of
     * that day.
     */
    override val dateLimit  get() = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").parse(ym_download_limit)
    override val tenpo      get() = "WEBでご注文"
    /**
     * A missing order condition is treated as canceled, as the order screens treat it.
     */
    override val state      get() = kb_order_condition?.let { State.of(it) } ?: State.CANCELED
    override val stateStr   get() = State.getStateStr(state)
    override val noLabel    get() = "注文番号 :"
    override val dateLabel  get() = "注文日 :"
    /**
     * Codes other than 1 to 3, including null, give an empty string.
     */
    override val paymentStr get() = when(kb_kessai){
            1 -> "クレジットカード"
            2 -> "代金引き換え"
            3 -> "コンビニ前払い"
            else -> ""
        }
    /**
     * Payment is shown for every kb_kessai except 8, so a null code also counts as displayable.
     */
    override val canDisplayPayment get() = kb_kessai != 8
    /**
     * Branch order matters: when both flags are 1, DOWNLOAD wins over WALLPAPER.
     */
    override val downloadButtonDisplay get() = when {
        fl_downloadable == 1 -> DownloadButtonDisplay.DOWNLOAD
        fl_matiuke == 1      -> DownloadButtonDisplay.WALLPAPER
        else                 -> DownloadButtonDisplay.OTHER
    }
    override val knDownloadUrl get() = kn_download_url
    /**
     * Keeps products and photos in list order; a null syohin_list or photo_list adds nothing.
     */
    override val hareInfoList get(): List<HareImageInfo> {
        val temp = mutableListOf<HareImageInfo>()
        syohin_list?.forEach {
            it.photo_list?.forEach {
                if (it.hare_info != null) temp.add(it.hare_info)
            }
        }
        return temp
    }
    /**
     * Walks the lists the same way as hareInfoList, but pairs each image with its product's
     * cd_syohin and returns a read-only copy.
     */
    fun getHareImageInfoCdSyohinList(): List<Pair<HareImageInfo, Int?>>{
        val temp = mutableListOf<Pair<HareImageInfo, Int?>>()
        syohin_list?.forEach { syohin ->
            syohin.photo_list?.forEach {
                if (it.hare_info != null) temp.add(Pair(it.hare_info, syohin.cd_syohin))
            }
        }
        return temp.toList()
    }
    // Cancellable only within 3 hours after the order time
    fun isCanCancelOrder(timeNowServer: Date) : Boolean{
        val calOrder : Calendar = Calendar.getInstance().apply { time = this@WebOrderInfo.date }
        // The expiry is the order time plus 3 hours, so an order at 09:30 can be cancelled only
        // strictly between 09:30 and 12:30.
        val calExpire : Calendar = Calendar.getInstance().apply { time = this@WebOrderInfo.date; add(Calendar.HOUR_OF_DAY, 3) }
        // Both bounds are exclusive, so a time exactly at the order time or at expiry returns
        // false.
        return (timeNowServer.after(calOrder.time) && timeNowServer.before(calExpire.time))
    }
}
