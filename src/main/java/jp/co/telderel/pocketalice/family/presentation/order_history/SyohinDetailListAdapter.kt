/*
 * Backs the product list on an order-history detail screen, building one row per SyohinListItem
 * and driving the follow-up actions its buttons start. For each row, getView binds a thumbnail
 * through Picasso, the price and quantity text, and a set of buttons whose visibility depends on
 * flags on the item and on the enclosing OrderListItem. The detail, add and copy buttons record
 * the chosen item and mode in adapter fields, then start a chain of presenter calls. The chain is
 * getIniHagaki for postcards, then getIniTax, getIniTaxCalc and, when the item has photos,
 * fetchPhotoList. Each subscriber reads those fields and starts the next call, so they must be set
 * before the chain begins. The chain ends in saveRegisterCartModel and then either the confirm
 * screen or the product-creation flow.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.reactivex.observers.DisposableSingleObserver

import java.io.Serializable

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.toListConvert
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.CopyOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.PostcardAddOrderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.order.DownloadButtonDisplay
import jp.co.telderel.pocketalice.family.domain.model.order.KbTenpoChumon
import jp.co.telderel.pocketalice.family.domain.model.order.NameplateRowListItem
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderListItem
import jp.co.telderel.pocketalice.family.domain.model.order.State
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.AtesakiListFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.AtesakiListFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.OkurisakiListFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.OkurisakiListFragmentBundleKey
import jp.co.telderel.pocketalice.family.presentation.order_history.modal.SelectEditAddOrderFragment
import jp.co.telderel.pocketalice.family.presentation.view.ModalOpenGrayButton

import kotlin.math.floor

/**
 * The adapter reaches the presenter through activity.orderHistoryDetailPresenter for image counts,
 * deadlines, token and API calls. orderListItem may be null: then both order-kind checks return
 * false, the download block falls through to its empty else, and the row state defaults to
 * CANCELED.
 */
class SyohinDetailListAdapter(
    private val context: Context,
    private val orderListItem: OrderListItem?,
    private val syohinList: List<SyohinListItem>,
    private val supportFragmentManager: FragmentManager,
    private val activity: OrderHistoryDetailActivity,
    private val listener: OrderDetailListener
) : BaseAdapter() {

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var selectedSyohinPosition: Int? = null
    /**
     * The item whose button was last clicked. The async subscribers read it after the presenter
     * calls return, so a second click before a chain ends replaces it for the rest of that chain.
     */
    private var selectedSyohinListItem: SyohinListItem? = null
    /**
     * Set only by GetIniHagakiSubscriber in the postcard path, and passed into every
     * RegisterCartModel built afterwards.
     */
    private var selectedHagakiType: HagakiTypeModel? = null
    /**
     * True after copyOrder and false after addOrder. startStoreProductCreationFlow passes it to
     * adjustAddOrder.
     */
    private var copyOrderFlag = false
    /**
     * Built only by copyOrder for shop orders. addOrder and the detail button clear it to null.
     */
    private var copyOrderInfo: CopyOrderInfo? =  null
    private var tax = 0.0
    /**
     * Rounding mode returned by getIniTaxCalc. saveRegisterCartModel recognises "ceil", "floor"
     * and "round"; any other value gives a taxed price of 0.
     */
    private var taxCalc = ""
    /**
     * Chooses how the chain ends. True (detail button) leads to the confirm screen and copies
     * atesaki_list into the cart. False (add or copy) leads to the product-creation flow with an
     * empty atesaki list.
     */
    private var startSyohinDetailFlag = false
    /**
     * The run of rows directly after the clicked one whose kbFukamei is 1. It is rebuilt on each
     * detail click.
     */
    private var fukameiList: MutableList<SyohinListItem> = mutableListOf()
    /**
     * One instance kept for the adapter's lifetime. Each detail click overwrites its fields, and
     * saveRegisterCartModel stores the cart model on it.
     */
    private val orderHistoryConfirmInfo = OrderHistoryConfirmInfo()

    /**
     * False when orderListItem is null; isWebOrder behaves the same way.
     */
    private fun isTenpoOrder(): Boolean = orderListItem?.kb_tenpo_chumon == KbTenpoChumon.TENPO
    private fun isWebOrder(): Boolean = orderListItem?.kb_tenpo_chumon == KbTenpoChumon.WEB

    override fun getCount(): Int = syohinList.size

    /**
     * Returns the position itself, not the SyohinListItem, so callers of getItem only get the
     * index back.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused. setSyohinList therefore sets each visibility it
        // manages again on every bind instead of assuming the inflated defaults.
        val view: View = convertView ?: run {
            layoutInflater.inflate(R.layout.order_detail_syohin_list_row, parent, false)
        }

        setSyohinList(view, position)

        return view
    }

    private fun setSyohinList(view: View?, position: Int) {
        // Throws IndexOutOfBoundsException if position is outside syohinList; getCount keeps
        // ListView within range.
        val syohinInfo = syohinList[position]

        val detailSyohinIcon: ImageView? = view?.findViewById(R.id.detailSyohinIcon)
        val noImage: FrameLayout? = view?.findViewById(R.id.noImage)
        val syohinInfoTable: TableLayout? = view?.findViewById(R.id.syohinInfoTable)
        val detailDownloadButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailDownloadButton)
        val detailSyohinPriceValue: TextView? = view?.findViewById(R.id.detailSyohinPriceValue)
        val detailTotalCountValue: TextView? = view?.findViewById(R.id.detailTotalCountValue)
        val detailTotalPriceValue: TextView? = view?.findViewById(R.id.detailTotalPriceValue)
        val noHareImageErrorMessage: TextView? = view?.findViewById(R.id.noHareImageErrorMessage)
        val detailSyohinButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailSyohinButton)
        val detailAtesakiButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailAtesakiButton)
        val detailAddButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailAddButton)
        val detailOkurisakiButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailOkurisakiButton)
        val detailCancelButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailCancelButton)
        val detailPhotoButton: ModalOpenGrayButton? = view?.findViewById(R.id.detailPhotoButton)
        val detailSyohinName: TextView? = view?.findViewById(R.id.detailSyohinName)

        // Reset because a recycled row may still hold a previous binding: an earlier bind may have
        // hidden the table, and the old bitmap and tag may still be set. Clearing the tag makes
        // any pending Picasso callback for an old URL fail its tag check.
        syohinInfoTable?.visibility = View.VISIBLE
        detailSyohinIcon?.setImageBitmap(null)
        detailSyohinIcon?.tag = null

        // The source is chosen in order: the first trimming file, then for postcards the first
        // size thumbnail, otherwise the first store item thumbnail. url stays null only when the
        // chosen chain of fields is null, and then the placeholder is shown.
        val url: String? = syohinInfo.tori_file_list?.firstOrNull()?.let { toriFile ->
            "https://portal.photo-shop.example/assets/order/triming/${toriFile.cd_tori_file}"
        } ?: if (syohinInfo.isPostCardShohin) {
            syohinInfo.postcardItemDetail?.result?.size?.let { size ->
                "https://portal.photo-shop.example/assets/item/size/${size.firstOrNull()?.cd_thum_file}"
            }
        } else {
            syohinInfo.storeItemDetail?.result?.syohin?.let { syohin ->
                "https://portal.photo-shop.example/assets/item/${syohin.firstOrNull()?.cd_thum_file}"
            }
        }

        if (url != null) {
            // The tag records which URL this row currently expects. Both Picasso callbacks compare
            // against it before changing visibility.
            detailSyohinIcon?.tag = url
            Picasso.get().load(url).into(detailSyohinIcon, object : Callback {
                override fun onSuccess() {
                    // Ignore results for a row that has since been rebound to another image
                    if (detailSyohinIcon?.tag != url) {
                        return
                    }

                    noImage?.visibility = View.GONE
                    detailSyohinIcon?.visibility = View.VISIBLE
                }

                override fun onError(e: Exception) {
                    // The same stale-row guard as onSuccess. It stops a late failure for an old
                    // URL from hiding an image that has since loaded.
                    if (detailSyohinIcon?.tag != url) {
                        return
                    }

                    noImage?.visibility = View.VISIBLE
                    detailSyohinIcon?.visibility = View.GONE
                }
            })
        } else {
            noImage?.visibility = View.VISIBLE
            detailSyohinIcon?.visibility = View.GONE
        }

        detailSyohinName?.text = syohinInfo.name
        detailSyohinPriceValue?.text = getPriceFormatString(syohinInfo.price.toString())
        detailTotalCountValue?.text = syohinInfo.quantity.toString()
        detailTotalPriceValue?.text = getPriceFormatString(syohinInfo.totalPrice.toString())

        // The detail button needs canDisplayDetailButton and kbFukamei 0. Rows with kbFukamei 1
        // are instead gathered as followers of the row before them.
        var syohinFlag = syohinInfo.canDisplayDetailButton && syohinInfo.kbFukamei == 0

        // A syohinCode listed in NotDisplayDetailButtonCdSyohin turns the button off even when
        // both flags allowed it.
        Constants.NotDisplayDetailButtonCdSyohin.values().find {
            it.rawValue == syohinInfo.syohinCode
        }?.run {
            syohinFlag = false
        }

        if (syohinFlag) {
            detailSyohinButton?.visibility = View.VISIBLE
            detailSyohinButton?.setOnClickListener(View.OnClickListener {
               AnalyticsUtil.sendEvent(
                    context,
                    context.getString(R.string.order_history_detail_detail_confirm_button_analytics_event),
                    context.getString(R.string.detail_order_history_screen_name),
                    context.getString(R.string.order_history_detail_detail_confirm_button_analytics_event)
                )
                // The detail path clears copyOrderInfo but leaves copyOrderFlag unchanged.
                // startSyohinDetail sets startSyohinDetailFlag true again before the chain starts.
                selectedSyohinListItem = syohinInfo
                copyOrderInfo = null
                startSyohinDetailFlag = true
                fukameiList = mutableListOf()
                if (position + 1 < syohinList.size) {
                    val fukamei = syohinList.subList(position + 1, syohinList.size)
                    // return@breaking leaves the whole run block, because forEach is inline, so
                    // collection stops at the first row whose kbFukamei is not 1. For kbFukamei
                    // values [0,1,1,0,1], clicking position 0 collects positions 1 and 2 only.
                    run breaking@ {
                        fukameiList = mutableListOf()
                        fukamei.iterator().forEach { item ->
                            if (item.kbFukamei != 1) return@breaking
                            fukameiList.add(item)
                        }
                    }
                }
                // Both fields are set before startSyohinDetail, so startOrderHistoryConfirm saves
                // an info object that already holds this row and its followers.
                orderHistoryConfirmInfo.fukameiSyohinList = fukameiList
                orderHistoryConfirmInfo.syohinListItem = syohinInfo

                startSyohinDetail()
            })
        } else {
            detailSyohinButton?.visibility = View.GONE
        }

        val atesakiFlag = syohinInfo.canDisplayAtesakiButton
        if (atesakiFlag) {
            // The label comes from the item, so rows can show different text on the same button.
            detailAtesakiButton?.setText(syohinInfo.atesakiButtonLabel)
            detailAtesakiButton?.visibility = View.VISIBLE
            detailAtesakiButton?.setOnClickListener(View.OnClickListener {
                showAtesakiListModal(syohinInfo)
            })
        } else {
            detailAtesakiButton?.visibility = View.GONE
        }

        val addFlag = syohinInfo.canDisplayAddButton
        if (addFlag) {
            selectedSyohinPosition = position
            detailAddButton?.visibility = View.VISIBLE
            // With no hare images the button stays visible but is dimmed to 0.2 and made
            // unclickable. The no-image message at the end of this method then appears for the
            // row.
            if (activity.orderHistoryDetailPresenter.getHareImageCount() == 0) {
                detailAddButton?.isClickable = false
                detailAddButton?.alpha = 0.2f
            } else {
                detailAddButton?.isClickable = true
                detailAddButton?.alpha = 1f
                detailAddButton?.setOnClickListener(View.OnClickListener {
                    // Branches are tried in order: a past hare deadline opens the album; a
                    // select-edit item copies directly for web postcards and otherwise asks
                    // through the modal; then fl_add_order, then fl_copy_order. If none match, the
                    // click does nothing.
                    if (DateUtil.isBeforeToday(activity.orderHistoryDetailPresenter.getHareKigen())) {
                        val intent = Intent(activity, AlbumActivity::class.java)
                        activity.startActivity(intent)
                    } else if (syohinInfo.canDisplaySelectEditModal) {
                        if (isWebOrder() && syohinInfo.isPostCardShohin) {
                            copyOrder(syohinInfo)
                        } else {
                            showSelectEditAddOrderModal(syohinInfo)
                        }
                    } else if (syohinInfo.fl_add_order == 1) {
                        addOrder(syohinInfo)
                    } else if (syohinInfo.fl_copy_order == 1) {
                        copyOrder(syohinInfo)
                    }
                })
            }
        } else {
            detailAddButton?.visibility = View.GONE
        }

        val sendFlag = syohinInfo.canDisplayOkurisakiButton
        if (sendFlag) {
            detailOkurisakiButton?.visibility = View.VISIBLE
            detailOkurisakiButton?.setOnClickListener(View.OnClickListener {
                showOkurisakiListModal(syohinInfo)
            })
        } else {
            detailOkurisakiButton?.visibility = View.GONE
        }

        val isCancelButton = syohinInfo.canDisplayCancelButton
        if (isCancelButton) {
            detailCancelButton?.visibility = View.VISIBLE
            detailCancelButton?.setOnClickListener {
                // checkNotNull throws IllegalStateException with the given message when the web
                // order has no order number.
                val noChumon = orderListItem?.web_order_info?.no_chumon
                checkNotNull(noChumon) { "注文番号がありません。" }
                // The cancel form opens in the base activity's web-view modal with the order
                // number in the query, so the activity must be a BaseActivity.
                val url = "https://portal.photo-shop.example/contact/input?cardCancel=true&orderNo=$noChumon"
                (activity as BaseActivity).addWebViewModal(
                    url,
                    context.getString(R.string.detail_cancel_webview_modal_title)
                )
            }
        } else {
            detailCancelButton?.visibility = View.GONE
        }

        // [ダウンロード] ボタンの表示設定
        detailDownloadButton?.visibility = View.GONE
        // The download button is hidden first, then one mode per order may show it. DOWNLOAD opens
        // an external link, WALLPAPER opens the image download dialog, and OTHER or null leave it
        // hidden.
        when (orderListItem?.orderInfo?.downloadButtonDisplay) {
            DownloadButtonDisplay.DOWNLOAD -> {
                val orderInfo = orderListItem?.orderInfo
                val dateLimit = orderInfo?.dateLimit
                // Shown only when a limit date exists, that date is not before today, and a
                // download URL is present; otherwise it stays hidden.
                if (dateLimit != null
                    && !DateUtil.isBeforeToday(dateLimit)
                    && orderInfo?.knDownloadUrl != null) {
                    detailDownloadButton?.visibility = View.VISIBLE
                    detailDownloadButton?.setOnClickListener {
                        // ACTION_VIEW hands the URL to whatever app handles it, usually a browser.
                        val uri = Uri.parse(orderInfo?.knDownloadUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }
                }
            }
            DownloadButtonDisplay.WALLPAPER -> {
                detailDownloadButton?.visibility = View.VISIBLE
                detailDownloadButton?.setOnClickListener {
                    // The dialog receives this row's hare image list, not the whole order's.
                    val imageDownloadFragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(syohinInfo.syohinHareInfoList)

                    imageDownloadFragment.show(
                        supportFragmentManager,
                        imageDownloadFragment::class.java.simpleName
                    )
                }
            }
            DownloadButtonDisplay.OTHER -> {
                detailDownloadButton?.visibility = View.GONE
            }
            else -> {}
        }

        val writeMessageFlag = syohinInfo.canDisplayPhotoButton
        if (writeMessageFlag) {
            detailPhotoButton?.setText(syohinInfo.photoButtonLabel)
            // Even when the item allows it, the button is hidden if harePhotoEmpty is true.
            // Clickability is still set below.
            detailPhotoButton?.visibility = if (syohinInfo.harePhotoEmpty) View.GONE else View.VISIBLE

            if (activity.orderHistoryDetailPresenter.getHareImageCount() == 0) {
                detailPhotoButton?.isClickable = false
                detailPhotoButton?.alpha = 0.2f
            } else {
                detailPhotoButton?.isClickable = true
                detailPhotoButton?.alpha = 1f
                detailPhotoButton?.setOnClickListener(View.OnClickListener {
                    if (DateUtil.isBeforeToday(activity.orderHistoryDetailPresenter.getHareKigen())) {
                        val intent = Intent(activity, AlbumActivity::class.java)
                        activity.startActivity(intent)
                    } else {
                        AnalyticsUtil.sendEvent(
                            context,
                            context.getString(R.string.order_history_detail_select_photo_confirm),
                            context.getString(R.string.detail_order_history_screen_name),
                            context.getString(R.string.order_history_detail_select_photo_confirm)
                        )
                        // Unlike the download buttons, this dialog is built with two extra true
                        // arguments to ImageDownloadFragment.
                        val fragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(
                            syohinInfo.syohinHareInfoList,
                            true,
                            true
                        )
                        fragment.show(
                            supportFragmentManager,
                            fragment::class.java.simpleName
                        )
                    }
                })
            }

        } else {
            detailPhotoButton?.visibility = View.GONE
        }

        // [表示内容]が 4 の場合は、商品関係のボタン類を非表示にし [ダウンロード] のみ表示する。
        if (orderListItem?.kb_hyoji_naiyo == 4) {
            detailSyohinButton?.visibility = View.GONE
            detailAtesakiButton?.visibility = View.GONE
            detailAddButton?.visibility = View.GONE
            detailOkurisakiButton?.visibility = View.GONE
            detailCancelButton?.visibility = View.GONE
            detailPhotoButton?.visibility = View.GONE
            syohinInfoTable?.visibility = View.GONE
            // This runs after the when block, so for display content 4 the download button shows
            // and opens the row's hare images whatever downloadButtonDisplay said.
            detailDownloadButton?.visibility = View.VISIBLE
            detailDownloadButton?.setOnClickListener {
                val fragment = ImageDownloadFragment.newInstanceFromHareImageInfoList(syohinInfo.syohinHareInfoList)

                fragment.show(
                    supportFragmentManager,
                    fragment::class.java.simpleName
                )
            }
        }

        // A missing web order or condition counts as CANCELED. The download button is then
        // disabled and dimmed to 0.4, including the one forced visible just above.
        val stt = orderListItem?.web_order_info?.kb_order_condition?.let { State.of(it) }
            ?: State.CANCELED
        if (stt == State.CANCELED) {
            detailDownloadButton?.isEnabled = false
            detailDownloadButton?.alpha = 0.4f
        } else {
            detailDownloadButton?.isEnabled = true
            detailDownloadButton?.alpha = 1f
        }

        // Applied after every earlier rule, so a deleted product never shows the add or detail
        // button, whatever its flags say.
        if (syohinInfo.deletedSyohinFlag) {
            detailAddButton?.visibility = View.GONE
            detailSyohinButton?.visibility = View.GONE
        }

        // Checked last so it sees the final visibilities. Example: zero hare images with only the
        // photo button visible shows the message; zero images with both hidden does not.
        if (activity.orderHistoryDetailPresenter.getHareImageCount() == 0
            && (detailAddButton?.visibility == View.VISIBLE || detailPhotoButton?.visibility == View.VISIBLE )) {
            noHareImageErrorMessage?.visibility = View.VISIBLE
        } else {
            noHareImageErrorMessage?.visibility = View.GONE
        }
    }

    /**
     * Two-choice modal: the edit button runs addOrder and the no-edit button runs copyOrder, and
     * each closes the dialog after starting its chain.
     */
    private fun showSelectEditAddOrderModal(syohinInfo: SyohinListItem) {
        val selectEditAddOrderFragment = SelectEditAddOrderFragment()

        selectEditAddOrderFragment.setOnClickEditOrderButtonListener(View.OnClickListener {
            addOrder(syohinInfo)
            selectEditAddOrderFragment.dismiss()
        })

        selectEditAddOrderFragment.setOnClickNoEditOrderButtonListener(View.OnClickListener {
            copyOrder(syohinInfo)
            selectEditAddOrderFragment.dismiss()
        })

        selectEditAddOrderFragment.show(
            supportFragmentManager,
            selectEditAddOrderFragment::class.java.simpleName
        )
    }

    private fun showAtesakiListModal(syohinInfo: SyohinListItem) {
        val atesakiListFragment = AtesakiListFragment()

        val bundle = Bundle()
        // The item is passed through the arguments bundle, so SyohinListItem must be Serializable
        // or the cast throws ClassCastException.
        bundle.putSerializable(AtesakiListFragmentBundleKey.SYOHIN_INFO_KEY.name, syohinInfo as Serializable)

        atesakiListFragment.arguments = bundle

        atesakiListFragment.show(
            supportFragmentManager,
            atesakiListFragment::class.java.simpleName
        )
    }

    /**
     * Same bundle pattern as showAtesakiListModal, under OkurisakiListFragment's own key.
     */
    private fun showOkurisakiListModal(syohinInfo: SyohinListItem) {
        val sendListFragment = OkurisakiListFragment()

        val bundle = Bundle()
        bundle.putSerializable(OkurisakiListFragmentBundleKey.SYOHIN_INFO_KEY.name, syohinInfo as Serializable)

        sendListFragment.arguments = bundle

        sendListFragment.show(
            supportFragmentManager,
            sendListFragment::class.java.simpleName
        )
    }

    /**
     * The analytics label is the size code for postcards and the product code otherwise. It is
     * null when the chosen code is null.
     */
    private fun addOrder(syohinInfo: SyohinListItem) {
        AnalyticsUtil.sendEvent(
            context,
            context.getString(R.string.order_history_detail_edit_order_click_analytics_event),
            context.getString(R.string.detail_order_history_screen_name),
            context.getString(R.string.order_history_detail_edit_order_click_analytics_event),
            if (syohinInfo.isPostCardShohin) syohinInfo.sizeCode?.toString() else syohinInfo.syohinCode?.toString()
        )

        selectedSyohinListItem = syohinInfo
        // addOrder always clears copy data, so the product-creation flow starts from the chosen
        // item without a CopyOrderInfo.
        copyOrderFlag = false
        copyOrderInfo = null
        startAdditionalOrder()
    }

    private fun copyOrder(syohinInfo: SyohinListItem) {
        AnalyticsUtil.sendEvent(
            context,
            context.getString(R.string.order_history_detail_no_edit_order_click_analytics_event),
            context.getString(R.string.detail_order_history_screen_name),
            context.getString(R.string.order_history_detail_no_edit_order_click_analytics_event),
            if (syohinInfo.isPostCardShohin) syohinInfo.sizeCode?.toString() else syohinInfo.syohinCode?.toString()
        )
        selectedSyohinListItem = syohinInfo
        copyOrderFlag = true
        // Only shop orders build a CopyOrderInfo, from the shop code, the numeric no_satuei and
        // the row's instruction, slip and line numbers. For web orders this method does not assign
        // copyOrderInfo.
        if (isTenpoOrder()) {
            val tenpoOrderInfo = orderListItem?.tenpo_order_info
            copyOrderInfo = CopyOrderInfo(
                tenpoOrderInfo?.cd_tenpo,
                tenpoOrderInfo?.no_satuei?.toInt(),
                syohinInfo.kb_siji,
                syohinInfo.no_denpyo,
                syohinInfo.no_gyo
            )
        }
        startAdditionalOrder()
    }

    private fun startAdditionalOrder() {
        // The progress bar is shown here; the subscribers in this adapter do not hide it
        // themselves.
        activity.showLoadingProgressBar()
        startSyohinDetailFlag = false
        // Postcards need the hagaki type first and require sizeCode; a null sizeCode throws before
        // any request is made. Other items go straight to the tax lookup.
        if (selectedSyohinListItem?.isPostCardShohin == true) {
            activity.orderHistoryDetailPresenter.getIniHagaki(
                selectedSyohinListItem?.sizeCode?.toString() ?: throw IllegalStateException("サイズコードがありません。"),
                GetIniHagakiSubscriber()
            )
        } else {
            activity.orderHistoryDetailPresenter.getIniTax(
                GetIniTaxSubscriber()
            )
        }
    }

    /**
     * The detail path skips the hagaki lookup even for postcards, so selectedHagakiType keeps
     * whatever value an earlier chain left.
     */
    private fun startSyohinDetail() {
        activity.showLoadingProgressBar()
        startSyohinDetailFlag = true
        activity.orderHistoryDetailPresenter.getIniTax(
            GetIniTaxSubscriber()
        )
    }

    inner class GetIniHagakiSubscriber : DisposableSingleObserver<List<HagakiTypeModel>>() {
        override fun onSuccess(t: List<HagakiTypeModel>) {
            // Picks the HagakiTypeModel whose cdSyohin equals the item's cd_hagaki_syohin; null if
            // none matches or no item is selected.
            selectedHagakiType = selectedSyohinListItem?.let { item ->
                t.find { it.cdSyohin == item.cd_hagaki_syohin }
            }
            // The tax lookup starts only after the hagaki result is stored, so
            // saveRegisterCartModel sees this chain's hagaki type.
            activity.orderHistoryDetailPresenter.getIniTax(
                GetIniTaxSubscriber()
            )
        }

        override fun onError(exception: Throwable) {
            // Each subscriber in the chain handles errors the same way: it logs, shows the failure
            // modal, and starts no later step.
            Log.e(javaClass.name, exception.toString())
            activity.showFailedApiModal(exception)
        }
    }

    inner class GetIniTaxSubscriber: DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            tax = t.toDouble()
            activity.orderHistoryDetailPresenter.getIniTaxCalc(
                GetIniTaxCalcSubscriber()
            )
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, exception.toString())
            activity.showFailedApiModal(exception)
        }
    }

    inner class GetIniTaxCalcSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            taxCalc = t
            // If no item is selected nothing happens. With photo_list present, the photos are
            // fetched first; with it null, the cart is built at once with an empty photo list.
            selectedSyohinListItem?.let { syohin ->
                if (syohin.photo_list != null) {
                    activity.orderHistoryDetailPresenter.fetchPhotoList(
                        syohin,
                        tax,
                        taxCalc,
                        isTenpoOrder(),
                        FetchPhotoListSubscriber()
                    )
                } else {
                    saveRegisterCartModel(selectedSyohinListItem, copyOrderInfo, emptyList())
                    // Same ending choice as FetchPhotoListSubscriber, so both branches reach the
                    // same screen for the same flag.
                    if (startSyohinDetailFlag) {
                        startOrderHistoryConfirm()
                    } else {
                        startStoreProductCreationFlow()
                    }
                }
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, exception.toString())
            activity.showFailedApiModal(exception)
        }
    }

    inner class FetchPhotoListSubscriber : DisposableSingleObserver<List<Photo>>() {
        override fun onSuccess(t: List<Photo>) {
            // The fetched photos go straight into the single Syohin of the cart model.
            saveRegisterCartModel(selectedSyohinListItem, copyOrderInfo, t)
            if (startSyohinDetailFlag) {
                startOrderHistoryConfirm()
            } else {
                startStoreProductCreationFlow()
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, exception.toString(), exception)
            activity.showFailedApiModal(exception)
        }
    }

    /**
     * Builds a RegisterCartModel holding exactly one Syohin for the given item, with the tax and
     * mode fetched by the chain. It saves the model to the presenter and also keeps it on
     * orderHistoryConfirmInfo, because the two endings read it from different places.
     */
    private fun saveRegisterCartModel(
        syohinListItem: SyohinListItem?,
        copyOrderInfo: CopyOrderInfo?,
        photoList: List<Photo>
    ) {
        var registerCartModel: RegisterCartModel
        val token = activity.orderHistoryDetailPresenter.getToken()
        // kb_order is 2 for the two listed product codes and 1 for every other code, including a
        // null item.
        val cartType = if (syohinListItem?.syohinCode == 990002 || syohinListItem?.syohinCode == 990005) 2 else 1
        val syohinList = mutableListOf<Syohin>()
        // Only postcards carry add-order data: the web order number as Int and the item's no_dp.
        val postcardAddOrderInfo = if (syohinListItem?.isPostCardShohin == true) PostcardAddOrderInfo(
            orderListItem?.web_order_info?.no_chumon?.toInt(),
            syohinListItem?.no_dp
        ) else null
        // The first store syohin entry supplies the tax-excluded price, the kb_zei flag and
        // mn_genka.
        val taxedPriceVOrNull = syohinListItem?.storeItemDetail?.result?.syohin?.get(0)

        // A missing price becomes 0, so every taxed result below is 0 as well.
        val syohinPriceExcludingTax = taxedPriceVOrNull?.mn_baika_zeinuki?.toInt() ?: 0
        // When kb_zei is "2", the tax-excluded price is used unchanged. Otherwise taxCalc picks
        // the rounding. For floor, 1000 × 1.1 = 1100.0000000000002 gives 1100. For round,
        // Math.rint sends exact halves to the even neighbour, so 136.5 gives 136.
        val taxedPrice =
            if (syohinListItem?.storeItemDetail?.result?.syohin?.get(0)?.kb_zei == "2") syohinPriceExcludingTax else when (taxCalc) {
                // Only the tax part is rounded up, as Tax does: (1 + tax) × price can lie just
                // over a whole yen (1.1 × 1000 = 1100.0000000000002).
                "ceil" -> Tax(syohinPriceExcludingTax, tax, Tax.TaxCalc.CEIL).priceIncludeTax
                "floor" -> floor(syohinPriceExcludingTax * (1 + tax)).toInt()
                "round" -> Math.rint(syohinPriceExcludingTax * (1 + tax)).toInt()
                else -> 0
            }
        // The same quantity feeds both KingakuInfo and RegisterCartModel.selectedQuantity.
        val qnSu = syohinListItem?.kingakuInfo?.qn_su

        // Arguments in order: quantity, tax-included price, tax-excluded price and mn_genka as Int
        // (null when absent).
        val purchaseCost = KingakuInfo(
            qnSu,
            taxedPrice,
            syohinPriceExcludingTax,
            taxedPriceVOrNull?.mn_genka?.toInt()
        )

        // Each NameplateRowListItem becomes a NameplateRow through toNameplateRow. A null result
        // is replaced with an empty list when building the Syohin.
        val nameplateRowList = toListConvert(syohinListItem?.nameplate_row_list, ::toNameplateRow)
        // Only the detail path copies the previous recipients into the cart; add and copy start
        // with none.
        val atesakiList = if (startSyohinDetailFlag) syohinListItem?.atesaki_list.orEmpty() else emptyList()

        syohinList.add(
            Syohin(
                no_meisai = null,
                cd_syohin = syohinListItem?.syohinCode,
                cd_size = syohinListItem?.sizeCode,
                kingaku_info = purchaseCost,
                kb_fukamei = syohinListItem?.kbFukamei ?: 0,
                cd_nameplate = syohinListItem?.cdNameplate?.let { Syohin.CdNamePlate(it) },
                nameplate_row_list = nameplateRowList ?: emptyList(),
                sender_info = syohinListItem?.sender_info,
                tori_file_list = syohinListItem?.tori_file_list ?: emptyList(),
                postcard_add_order_info = postcardAddOrderInfo,
                copy_order_info = copyOrderInfo,
                cd_coupon = null,
                photo_list = photoList,
                atesaki_list = atesakiList
            )
        )
        // Taken from the item's own list in both paths. existsAtesakiZenkai can be true even when
        // atesaki_list above was left empty.
        val hasAtesaki = syohinListItem?.atesaki_list?.isNotEmpty() ?: false
        registerCartModel = RegisterCartModel(
            kn_token = token,
            kb_order = cartType,
            syohin_list = syohinList,
            existsAtesakiZenkai = hasAtesaki,
            selectedHagakiType = selectedHagakiType,
            selectedQuantity = qnSu
        )

        // RegisterCartModelがもつ画像情報を削除
        if (syohinListItem?.isPostCardShohin == true) {
            registerCartModel.syohin_list.firstOrNull()?.sender_info?.cd_sender_file = null
        }

        // Each option is OPTION when its source text is non-empty and NO_INPUT otherwise. A first
        // nameplate row with kn_moji "A" gives OPTION; a null or empty ym_kichijitu gives
        // NO_INPUT.
        val yomikakeFlag = syohinListItem?.sender_info?.ym_kichijitu
        val naiyoButtonLabel = nameplateRowList?.firstOrNull()?.kn_moji
        val naiyoExistFlag =
            if (!naiyoButtonLabel.isNullOrEmpty()) Option.OPTION else Option.NO_INPUT
        val yomikakeButtonLabel =
            if (!yomikakeFlag.isNullOrEmpty()) Option.OPTION else Option.NO_INPUT
        registerCartModel.dataSenderMemorial = DataSenderMemorial(
            yomikakeButtonLabel,
            naiyoExistFlag,
            "",
            listOf()
        )
        // Saved before either ending starts: startStoreProductCreationFlow reloads it through
        // getRegisterCartModel, and startOrderHistoryConfirm uses the copy on
        // orderHistoryConfirmInfo.
        activity.orderHistoryDetailPresenter.saveRegisterCartModel(registerCartModel)

        orderHistoryConfirmInfo.registerCartModel = registerCartModel
    }

    /**
     * Copies only the row number and text; other fields of the list item are not carried over.
     */
    internal fun toNameplateRow(src: NameplateRowListItem) = NameplateRow(src.no_row, src.kn_moji)

    /**
     * On success it saves the flow, stores the registerCartModel adjusted by copyOrderFlag, and
     * opens the screen after START. Errors show the failure modal. A missing syohinCode or postcard
     * sizeCode throws.
     */
    private fun startStoreProductCreationFlow() {
        // Any IllegalStateException here is thrown synchronously on the click's chain, before
        // subscribe, when syohinCode or a postcard's sizeCode is null.
        selectedSyohinListItem?.syohinCode?.let { syohinCode ->
            (if (selectedSyohinListItem?.isPostCardShohin == true) {
                val nextOrderInfoWebviewLink =
                    activity.orderHistoryDetailPresenter.createStoreCreateProductFlowForPostCard(
                        syohinCode,
                        selectedSyohinListItem?.sizeCode ?: throw IllegalStateException("サイズコードがありません。")
                    )
                nextOrderInfoWebviewLink
            } else {
                val nextOrderInfoWebviewLink =
                    activity.orderHistoryDetailPresenter.createStoreCreateProductFlowNotPostCard(
                        syohinCode
                    )
                nextOrderInfoWebviewLink
            }
                ).subscribe({
                    activity.orderHistoryDetailPresenter.saveStoreProductCreationFlow(it)

                    // If the presenter holds no cart model, the flow is saved but no screen is
                    // opened.
                    activity.orderHistoryDetailPresenter.getRegisterCartModel()?.apply {
                        val copiedModel = adjustAddOrder(copyOrderFlag).also {
                            activity.orderHistoryDetailPresenter.saveRegisterCartModel(it)
                        }
                        // The intent comes from the step after START in the adjusted model's flow;
                        // the chain of nullable calls yields null if any step is missing.
                        activity.startActivity(
                            copiedModel.storeProductCreationFlow
                                ?.activeScreen(StoreProductCreationFlow.Screen.START)
                                ?.nextScreen()?.getStartActivityIntent(activity)
                        )
                    }
                }, {
                    Log.e("CreateProductFlow", "Error", it)
                    activity.showFailedApiModal(it)
                })

        } ?: run {
            throw IllegalStateException("商品コードがありません。")
        }
    }

    /**
     * The confirm info is saved twice: once before the flow request, and again after the flow is
     * attached to its cart model, so the saved copy ends up with the flow.
     */
    private fun startOrderHistoryConfirm() {
        activity.orderHistoryDetailPresenter.saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo)

        selectedSyohinListItem?.syohinCode?.let { syohinCode ->
            (if (selectedSyohinListItem?.isPostCardShohin == true) {
                activity.orderHistoryDetailPresenter.createStoreCreateProductFlowForPostCard(
                    syohinCode,
                    selectedSyohinListItem?.sizeCode ?: throw IllegalStateException("サイズコードがありません。")
                )

            } else {
                activity.orderHistoryDetailPresenter.createStoreCreateProductFlowNotPostCard(
                    syohinCode
                )
            }
                ).subscribe({ it ->
                    activity.orderHistoryDetailPresenter.saveStoreProductCreationFlow(it)
                    // Only the cart model on orderHistoryConfirmInfo gets the flow; the copy saved
                    // earlier through saveRegisterCartModel is not updated here.
                    orderHistoryConfirmInfo.registerCartModel?.apply {
                        storeProductCreationFlow = it
                    }
                    activity.orderHistoryDetailPresenter.saveOrderHistoryConfirmInfo(
                        orderHistoryConfirmInfo
                    )
                    // The confirm screen is opened after the second save.
                    val intent = Intent(activity, OrderHistoryConfirmActivity::class.java)
                    activity.startActivity(intent)
                }, {
                    Log.e("CreateProductFlow", "Error", it)
                    activity.showFailedApiModal(it)
                })
        } ?: run {
            throw IllegalStateException("商品コードがありません。")
        }
    }

    /**
     * Declares no members; it is only the type of the listener constructor parameter.
     */
    interface OrderDetailListener

}
