/*
 * Binds each OrderListItem to a row inflated from order_history_list_row for a BaseAdapter-backed
 * list, reusing recycled rows when the list passes one in. getView first looks up every row view,
 * then branches on kb_tenpo_chumon. WEB orders get download, shipping-tracking and
 * convenience-payment sections, each shown or hidden according to the order data. Every other
 * order hides those sections and shows shop details instead. Button clicks either start activities
 * through baseActivity or show a dialog fragment through supFragmentManager, and addList appends
 * rows without notifying the list, so the caller must trigger the refresh.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import java.util.Date
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.order.DownloadButtonDisplay
import jp.co.telderel.pocketalice.family.domain.model.order.KbTenpoChumon
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.common.DisplayCondition
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightListView
import jp.co.telderel.pocketalice.family.presentation.view.RightArrowButton

/**
 * Builds order history rows for WEB and in-store orders. Activities are started through
 * baseActivity: context is the application context, which can't start one without a new task.
 */
class OrderHistoryListAdapter(private val context: Context, private val list: List<OrderListItem>, private val supFragmentManager: FragmentManager, private val baseActivity: BaseViewerActivity) : BaseAdapter() {

    /**
     * Built once from the constructor context and reused for every row that has to be inflated.
     */
    private var layoutInflater = LayoutInflater.from(context)

    /**
     * Starts as the constructor list; addList replaces it with a longer list, so getCount and
     * getView always read this field rather than list.
     */
    private var orderList: List<OrderListItem> = list

    override fun getCount(): Int {
        return orderList.size
    }

    override fun getItem(position: Int): Any? {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns an empty string for a null date, so a missing date blanks the field instead of
     * keeping a recycled row's old text; otherwise it formats as four-digit year, month and day
     * joined by dots using DateUtil's Japan formatter.
     */
    private fun formatDate(date: Date?): String {
        if (date == null) return ""
        val sdf = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd")
        return sdf.format(date)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // A recycled row still carries the texts, visibilities and listeners of whatever order it
        // showed last, which is why the branches below reset visibility explicitly.
        val resultView = convertView ?: layoutInflater.inflate(R.layout.order_history_list_row, parent, false)
        // Views are looked up again on every bind with no holder cache; each lookup is nullable,
        // so all later writes use safe calls.
        val categoryText = resultView?.findViewById<TextView>(R.id.categoryText)
        val categoryIcon = resultView?.findViewById<ImageView>(R.id.categoryIcon)
        val downloadButton = resultView?.findViewById<LinearLayout>(R.id.downloadButton)
        val numberLabel = resultView?.findViewById<TextView>(R.id.numberLabel)
        val numberValue = resultView?.findViewById<TextView>(R.id.numberValue)
        val dateLabel = resultView?.findViewById<TextView>(R.id.dateLabel)
        val dateValue = resultView?.findViewById<TextView>(R.id.dateValue)
        val situationValue = resultView?.findViewById<TextView>(R.id.situationValue)
        val tenpoValue = resultView?.findViewById<TextView>(R.id.tenpoValue)
        val detailButton = resultView?.findViewById<LinearLayout>(R.id.detailButton)

        // 送り状タイプ
        val okurijoListView = resultView?.findViewById<DynamicHeightListView>(R.id.okurijoListView)
        val okurijoNumber = resultView?.findViewById<LinearLayout>(R.id.okurijoNumber)
        val hisoCheckButton = resultView?.findViewById<RightArrowButton>(R.id.hisoCheckButton)

        // コンビニ払い込みタイプ
        val paymentLimit = resultView?.findViewById<LinearLayout>(R.id.paymentLimit)
        val paymentLimitValue = resultView?.findViewById<TextView>(R.id.paymentLimitValue)
        val haraikomiNumber = resultView?.findViewById<LinearLayout>(R.id.haraikomiNumber)
        val haraikomiNumberValue = resultView?.findViewById<TextView>(R.id.haraikomiNumberValue)
        val haraikomiNumberLable = resultView?.findViewById<TextView>(R.id.haraikomiNumberLable)
        val haraikomiCheckButton = resultView?.findViewById<RightArrowButton>(R.id.haraikomiCheckButton)

        // 有効期限
        val downloadableLimitDate = resultView?.findViewById<TextView>(R.id.downloadableLimitDate)

        /* 店頭かWEBかの箇所 */
        when (orderList[position].kb_tenpo_chumon) {
            KbTenpoChumon.WEB -> {
                // May be null; every use below is a safe call, and a null info leaves the number
                // and date blank.
                val webOrderInfo = orderList[position].web_order_info

                numberLabel?.text = context.getString(R.string.order_history_chumon_no)
                numberValue?.text = webOrderInfo?.no_chumon
                dateLabel?.text = context.getString(R.string.order_history_chumon_date)
                dateValue?.text = formatDate(webOrderInfo?.date)
                situationValue?.text = DisplayCondition().getSituationStr(webOrderInfo?.kb_order_condition, context)
                tenpoValue?.text = context.getString(R.string.order_category_web)

                // 初期値
                downloadButton?.visibility = View.GONE
                // Both download views are hidden first, so every case below only has to switch
                // them on, and a recycled row never shows a stale download button.
                downloadableLimitDate?.visibility = View.GONE

                // When webOrderInfo is null this evaluates to null and falls into the empty else
                // branch, leaving both download views hidden.
                when (webOrderInfo?.downloadButtonDisplay) {
                    DownloadButtonDisplay.DOWNLOAD -> {
                        // ダウンロード期限を過ぎていればダウンロードの表示をしない
                        if (webOrderInfo.dateLimit == null || DateUtil.isBeforeToday(webOrderInfo.dateLimit)) {
                            // なにもしない
                        } else {
                            // The button appears only when the limit date exists, is not before
                            // today, and a download URL is present; if any of these fails, both
                            // views stay hidden from the reset above.
                            if (webOrderInfo.knDownloadUrl != null) {
                                downloadButton?.visibility = View.VISIBLE
                                downloadableLimitDate?.visibility = View.VISIBLE

                                // 期限を表示
                                val limitDate = formatDate(webOrderInfo.dateLimit)
                                // The formatted limit date is inserted into the
                                // order_history_download_date format string as its single
                                // argument.
                                downloadableLimitDate?.text = context.getString(R.string.order_history_download_date, limitDate)
                                downloadableLimitDate?.visibility = View.VISIBLE

                                downloadButton?.setOnClickListener {
                                    // The URL is parsed when the button is clicked, not when the
                                    // row is bound, and ACTION_VIEW lets the system pick the
                                    // handler.
                                    val uri: Uri? = Uri.parse(webOrderInfo.knDownloadUrl)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // Started through baseActivity because context is the
                                    // application context.
                                    baseActivity.startActivity(intent)
                                }
                            }
                        }
                    }
                    DownloadButtonDisplay.WALLPAPER -> {
                        // Unlike DOWNLOAD, this case checks no limit date or URL; the button is
                        // always shown, while the limit-date text stays hidden.
                        downloadButton?.visibility = View.VISIBLE
                        downloadButton?.setOnClickListener {
                            // The fragment is built from the image list at click time, so it
                            // reflects webOrderInfo as it is when tapped; the dialog tag is the
                            // fragment's simple class name.
                            val imageDownloadFragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(
                                webOrderInfo.getHareImageInfoCdSyohinList())
                            imageDownloadFragment.show(supFragmentManager, imageDownloadFragment::class.simpleName)
                        }
                    }
                    DownloadButtonDisplay.OTHER -> {
                        downloadButton?.visibility = View.GONE
                    }
                    else -> {}
                }

                /* 送り状タイプの処理 */

                var isSetOkurijoTypeField: Boolean? = null
                // isSetOkurijoTypeField stays null when okurijo_list is null, or when no tracking
                // URL could be attached; the check after this block then hides both the number
                // area and the check button.
                webOrderInfo?.okurijo_list?.let { okurijo_list ->

                    // 送り状項目
                    if (okurijo_list.isEmpty()) {
                        // Web申込で送り状情報なしの場合
                        // 送り状情報なし
                        okurijoNumber?.visibility = View.GONE
                        isSetOkurijoTypeField = true
                    } else {
                        // A fresh OkurijoListAdapter is created on every bind, so the nested list
                        // always shows this order's entries even in a recycled row.
                        val adapter = OkurijoListAdapter(context, okurijo_list)
                        okurijoListView?.adapter = adapter
                        okurijoNumber?.visibility = View.VISIBLE

                        hisoCheckButton?.visibility = View.VISIBLE

                        // 送り状項目
                        val urlStr = when (webOrderInfo.hiso_info?.kb_hiso_type) {
                            // Each kb_hiso_type maps to a fixed tracking page; the slip number
                            // itself is not passed in the URL. For example, a type of 2 selects
                            // the second page, while a type of 5 falls to else.
                            0, 1, 3 -> "http://tracking.post.japanpost.jp/services/sp/srv/search/" // 日本郵便
                            2 -> "http://toi.kuronekoyamato.co.jp/cgi-bin/tneko" // ヤマト宅急便
                            else -> {
                                // An unknown type hides the number area here and yields null. The
                                // flag then stays null, so the check after the block also hides
                                // the check button.
                                okurijoNumber?.visibility = View.GONE
                                null
                            }
                        }
                        if (urlStr != null && hisoCheckButton != null) {
                            hisoCheckButton.setOnClickListener {
                                val uri: Uri? = Uri.parse(urlStr)
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                baseActivity.startActivity(intent)
                            }
                            // Set only when both a URL and the button exist; if the button is
                            // missing from the layout, the fallback below still hides the number
                            // area.
                            isSetOkurijoTypeField = true
                        }
                    }
                }
                // Null here covers three cases: a null info or list, an unknown shipping type, or
                // a missing button.
                if (isSetOkurijoTypeField == null) {
                    okurijoNumber?.visibility = View.GONE
                    hisoCheckButton?.visibility = View.GONE
                }

                /* ここまで: 送り状タイプの処理 */

                /* コンビニ払い込みタイプの処理 */
                var isSetConveniTypeField: Boolean? = null
                // The payment section is only considered when conveni_info exists; kb_kessai must
                // also equal 3, otherwise the else branch hides all three views.
                webOrderInfo?.conveni_info?.let { conveni_info ->
                    if (webOrderInfo.kb_kessai != null && webOrderInfo.kb_kessai == 3) {
                        paymentLimit?.visibility = View.VISIBLE
                        haraikomiNumber?.visibility = View.VISIBLE
                        haraikomiCheckButton?.visibility = View.VISIBLE

                        // A null ym_payment_limit shows as an empty string through formatDate.
                        paymentLimitValue?.text = formatDate(conveni_info.ym_payment_limit)

                        // Only these four codes set the label; any other code leaves the label
                        // text from a recycled row unchanged.
                        when (conveni_info.cd_conveni) {
                            "sej" -> haraikomiNumberLable?.text = context.getString(R.string.receipt_label_sej)
                            "lawson" -> haraikomiNumberLable?.text = context.getString(R.string.receipt_label_lawson)
                            "famima" -> haraikomiNumberLable?.text = context.getString(R.string.receipt_label_famima)
                            "other" -> haraikomiNumberLable?.text = context.getString(R.string.receipt_label_other)
                        }
                        haraikomiNumberValue?.text = conveni_info.receipt_no

                        // A null URL hides only the check button, while the limit and number stay
                        // visible.
                        if (conveni_info.haraikomi_url == null) {
                            haraikomiCheckButton?.visibility = View.GONE
                            isSetConveniTypeField = true
                        } else {
                            // Here, unlike the download button, the URI is parsed once at bind
                            // time and captured by the click listener.
                            val uri = Uri.parse(conveni_info.haraikomi_url)
                            if (haraikomiCheckButton != null) {
                                haraikomiCheckButton.setOnClickListener {
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    baseActivity.startActivity(intent)
                                }
                                isSetConveniTypeField = true
                            }
                        }
                    } else {
                        // には払い込み情報なし
                        paymentLimit?.visibility = View.GONE
                        haraikomiNumber?.visibility = View.GONE
                        haraikomiCheckButton?.visibility = View.GONE
                        isSetConveniTypeField = true
                    }
                }
                // Still null when conveni_info is null, or when a URL exists but the check button
                // is missing; all three payment views are then hidden.
                if (isSetConveniTypeField == null) {
                    paymentLimit?.visibility = View.GONE
                    haraikomiNumber?.visibility = View.GONE
                    haraikomiCheckButton?.visibility = View.GONE
                }

                /* ここまで: コンビニ払い込みタイプの処理 */
            }
            else -> {
                // Every order that is not WEB lands here, including a null kb_tenpo_chumon. Only
                // number, date, status and shop are set; the WEB-only views are hidden.
                val tenpoOrderInfo = orderList[position].tenpo_order_info

                // Shop rows label the number with the shooting-number string instead of the
                // order-number string.
                numberLabel?.text = context.getString(R.string.order_history_satuei_no)
                numberValue?.text = tenpoOrderInfo?.no_satuei
                // All WEB-only sections are hidden explicitly, so a recycled WEB row does not leak
                // its buttons into a shop row.
                downloadButton?.visibility = View.GONE
                downloadableLimitDate?.visibility = View.GONE
                okurijoNumber?.visibility = View.GONE
                hisoCheckButton?.visibility = View.GONE
                paymentLimit?.visibility = View.GONE
                haraikomiNumber?.visibility = View.GONE
                haraikomiCheckButton?.visibility = View.GONE
                situationValue?.text = DisplayCondition().getSituationStr(tenpoOrderInfo?.kb_order_condition, context)
                tenpoValue?.text = tenpoOrderInfo?.kj_tenpo

                // 即時かインポートか
                when {
                    // Only kb_siji equal to 1 uses the shooting-date label; any other value, or a
                    // null tenpoOrderInfo, uses the order-date label. Both cases show the same
                    // date field.
                    tenpoOrderInfo != null && tenpoOrderInfo.kb_siji == 1 -> {
                        // 即時
                        dateLabel?.text = context.getString(R.string.order_history_satuei_date)
                        dateValue?.text = formatDate(tenpoOrderInfo.date)
                    }
                    else -> {
                        // インポート
                        dateLabel?.text = context.getString(R.string.order_history_chumon_date)
                        dateValue?.text = formatDate(tenpoOrderInfo?.date)
                    }
                }
            }
        }

        /* カテゴリの処理 */
        when (orderList[position].kb_hyoji_naiyo) {
            // Sets the category text and icon from kb_hyoji_naiyo; values 1 to 4 each have a pair,
            // and any other value changes neither.
            1 -> {
                // 店舗
                categoryText?.text = context.getString(R.string.order_category_tenpo)
                categoryIcon?.setImageResource(R.drawable.icon_category_tenpo)
            }
            2 -> {
                // やきまし
                categoryText?.text = context.getString(R.string.order_category_yakimasi)
                categoryIcon?.setImageResource(R.drawable.icon_category_yakimasi)
            }
            3 -> {
                // WEB
                categoryText?.text = context.getString(R.string.order_category_web)
                categoryIcon?.setImageResource(R.drawable.icon_category_web)
            }
            4 -> {
                // 待受
                categoryText?.text = context.getString(R.string.order_category_matiuke)
                categoryIcon?.setImageResource(R.drawable.icon_category_matiuke)
            }
            else -> {}
        }

        /* 詳細ボタンのクリックリスナー */
        detailButton?.setOnClickListener {
            // The Intent only names the target class, so the application context is enough to
            // build it; the launch itself goes through baseActivity.
            val intent = Intent(context,OrderHistoryDetailActivity::class.java)
            // Only the row position is passed, under SELECTED_POSITION's enum name, so the detail
            // screen must resolve the order from that index.
            intent.putExtra(OrderHistoryDetailActivityIntentKey.SELECTED_POSITION.name, position)
            baseActivity.startActivity(intent)
        }

        return resultView
    }

    /**
     * orderList is a read-only List, so += builds a new list holding the old rows followed by the
     * new ones; the constructor list is left untouched, and nothing here notifies the view of the
     * change.
     */
    fun addList(list: List<OrderListItem>) {
        orderList += list
    }

}
