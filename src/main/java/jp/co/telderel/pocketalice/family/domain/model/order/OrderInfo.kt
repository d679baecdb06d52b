package jp.co.telderel.pocketalice.family.domain.model.order

import java.util.Date
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

/**
 * Shared view of an order. WebOrderInfo and TenpoOrderInfo are both returned through it by
 * OrderListItem.orderInfo.
 */
interface OrderInfo {
    /**
     * 日付
     */
    val date: Date

    /**
     * 日付
     */
    val dateLabel: String

    /**
     * 受付番号
     */
    val no: String?

    /**
     * 受付番号
     */
    val noLabel: String

    /**
     * 状態
     */
    val state: State

    /**
     * 状態 文字列
     */
    val stateStr: String?

    /**
     * 店舗
     */
    val tenpo: String?

    /**
     * 引き渡し店舗
     */
    val kj_uke_tenpo: String?

    /**
     * 配送先情報
     */
    val otodokesaki_info: OtodokesakiInfo?

    /**
     * 配送/送料情報
     */
    val okurijo_list: List<OkurijoListItem>?

    /**
     * 商品リスト
     */
    val syohin_list: List<SyohinListItem>?

    /**
     * 決済方法
     */
    val paymentStr: String

    /**
     * 引き取り予定日付
     */
    val dateLimit: Date?

    /**
     * 合計金額
     */
    val kingakuInfo: KingakuInfo?

    /**
     * HareAPI画像情報
     */
    val hareInfoList: List<HareImageInfo>?

    /**
     * 決済変更ボタンの表示
     */
    val canDisplayPayment: Boolean

    /**
     * コンビニ決済変更情報
     */
    val conveni_info: ConveniInfo?

    /**
     * 他社決済変更情報
     */
    val hiso_info: HisoInfo?

    /**
     * Like stateStr, syohin_list, dateLimit and the members that only one kind of order has, this
     * may be null, so callers must handle its absence.
     */
    val kb_uke: Int?

    val downloadButtonDisplay: DownloadButtonDisplay

    val knDownloadUrl: String?
}
