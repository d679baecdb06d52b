/*
 * Builds the rows of an Android list of WebSyohinListItem entries. Each row shows one of three
 * layouts: a download panel, a price row with order number and total, or a plain item name. The
 * download panel uses the order state, the item's expiry date and the timeSystem start/end pair to
 * decide which notices to show and whether the button is enabled. It also loads a thumbnail with
 * Glide, and tags the ImageView with the URL so that results from a recycled row are ignored.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.store_order

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.co.telderel.pocketalice.common.show
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.order.State
import jp.co.telderel.pocketalice.family.domain.model.order.WebOrderInfo
import jp.co.telderel.pocketalice.family.domain.model.order.WebSyohinListItem
import jp.co.telderel.pocketalice.family.presentation.view.ModalOpenGrayButton
import java.util.Date

/**
 * timeSystem is read as (start, end). Both the expiry check and the download-window check compare
 * against these two dates. If downloadDigitalNenga is null, an enabled button does nothing when
 * clicked.
 */
class SyohinListAdapter(
    private val context: Context,
    sList: List<WebSyohinListItem>?,
    private val timeSystem: Pair<Date, Date>,
    private val webOrderInfo: WebOrderInfo?,
    private var downloadDigitalNenga: ((WebSyohinListItem) -> Unit)? = null
) : BaseAdapter() {
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var syohinList: List<WebSyohinListItem>? = sList

    /**
     * Returns the position itself, not the list element.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // A null list gives zero rows, so getView is never asked for a row.
        return syohinList?.size ?: 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // Rows are recycled, so every visibility and text below is set again on each bind.
        // Otherwise a reused view would keep the state of the previous item.
        var convertView = convertView
        if (convertView == null) {
            convertView =
                layoutInflater.inflate(R.layout.store_syohin_list_row, parent, false)
        }
        val syohinInfo = syohinList?.get(position)
        if (syohinInfo != null) {
            val tvItemName =
                convertView?.findViewById<TextView>(R.id.tv_kj_syohin)
            val view =
                convertView?.findViewById<View>(R.id.view_divider)
            // Hides the divider only on the last row. With 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            view?.show(position != syohinList?.size?.minus(1))
            val tvNoChumon = convertView?.findViewById<TextView>(R.id.tv_no_chumon)
            val tvMnKei = convertView?.findViewById<TextView>(R.id.tv_mn_kei)
            val layoutPrice = convertView?.findViewById<LinearLayout>(R.id.layout_price)
            val layoutDigitalNenga =
                convertView?.findViewById<LinearLayout>(R.id.layout_download_digital_nenga)

            val layoutNoteDownloadDigitalNenga =
                convertView?.findViewById<LinearLayout>(R.id.layout_note_download_digital_nenga)

            layoutDigitalNenga?.show(syohinInfo.isDownLoadDigitalNenga == true)
            layoutNoteDownloadDigitalNenga?.show(syohinInfo.isDownLoadDigitalNenga == true)
            layoutPrice?.show(syohinInfo.isItemPrice == true)
            // The name is visible only when both flags are false, so exactly one of the three
            // content areas is shown.
            tvItemName?.show(syohinInfo.isDownLoadDigitalNenga == false && syohinInfo.isItemPrice == false)

            // Branch order matters: an item with both flags set is bound as a download row, and
            // its price texts are left untouched.
            when {
                (syohinInfo.isDownLoadDigitalNenga) -> {
                    convertView?.let { bindViewDownLoadDigitalNenga(it, syohinInfo) }
                }

                (syohinInfo.isItemPrice) -> {
                    tvNoChumon?.text = syohinInfo.noChumon
                    tvMnKei?.text = syohinInfo.mn_kei
                }

                else -> {
                    // Reads the element again by position; it is the same object as syohinInfo.
                    tvItemName?.text = syohinList?.get(position)?.kj_syohin
                }
            }
        }
        return convertView
    }

    private fun bindViewDownLoadDigitalNenga(view: View, syohinInfo: WebSyohinListItem) {
        val layoutDownloadDigitalNenga =
            view.findViewById<LinearLayout>(R.id.layout_download_digital_nenga)

        val layoutNoteDownloadDigitalNenga =
            view.findViewById<LinearLayout>(R.id.layout_note_download_digital_nenga)
        val imageViewDigitalNenga =
            view.findViewById<ImageView>(R.id.image_view_digital_nenga)
        val imageNoImageDigitalNenga =
            view.findViewById<ImageView>(R.id.image_view_no_image_digital_nenga)
        val timeCanDownloadPostCards =
            view.findViewById<TextView>(R.id.text_view_time_can_download_digital_nenga)

        val btnDownloadDigitalNenga =
            view.findViewById<ModalOpenGrayButton>(R.id.button_download_digital_nenga)

        val digitalNengaDowExpired =
            view.findViewById<TextView>(R.id.text_digital_nenga_dow_expired)

        // Shown again here even though getView already sets it from the same flag.
        layoutDownloadDigitalNenga?.show(true)

        val (timeStartDownLoadSystem, timeEndDownLoadSystem) = timeSystem
        // Falls back to a fixed expiry text when the item's date is missing or unparsable
        val dowExpiredTime = try {
            // A null date skips the try body and takes the run fallback. A parse or format
            // exception reaches the catch, which returns the same fallback text.
            syohinInfo.dateDigitalNengaDowExpired?.let {
                val first = DateUtil.convertYYYYMMDD_hhmmss(it)
                val simpleDateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd HH:mm:ss")
                simpleDateFormat.format(first)
            } ?: run {
                "2024.01.31 23:59:59"
            }
        } catch (e: Exception) {
            "2024.01.31 23:59:59"
        }

        // A missing order info or condition code is treated as CANCELED, which hides both notices
        // below.
        val statusOfOrderFamily =
            webOrderInfo?.kb_order_condition?.let { State.of(it) } ?: State.CANCELED

        digitalNengaDowExpired.text =
            context.getString(R.string.detail_digital_nenga_dow_expired, dowExpiredTime)

        // A missing expiry date counts as expired
        val dowExpired = if (syohinInfo.dateDigitalNengaDowExpired != null) {
            // The item expires when its expiry instant is before the window start. For example,
            // expiry 09:00 with start 10:00 gives expired, so the button is disabled below.
            DateUtil.convertDateToLong(syohinInfo.dateDigitalNengaDowExpired) < timeStartDownLoadSystem.time
        } else {
            true
        }
        // Strictly after: equal start and end count as no window, so the time notice is hidden and
        // its text is not updated.
        val isTimeAgreeDownLoadDigitalNenga = timeEndDownLoadSystem.after(timeStartDownLoadSystem)

        if (statusOfOrderFamily == State.CANCELED) {
            timeCanDownloadPostCards.show(false)
            digitalNengaDowExpired.show(false)
        } else {
            timeCanDownloadPostCards.show(isTimeAgreeDownLoadDigitalNenga)
            // The expiry notice follows the item's own flag, not the computed dowExpired value.
            digitalNengaDowExpired.show(syohinInfo.isShowDigitalNengaDowExpired == true)
        }

        if (isTimeAgreeDownLoadDigitalNenga) {
            val dateShow = getShowDateTimeCanDownloadDigitalNenga(timeEndDownLoadSystem)
            timeCanDownloadPostCards.text =
                context.getString(R.string.detail_time_download_digital_nenga, dateShow)
        }

        // The button is disabled when a window exists or the item has expired. It is enabled only
        // when there is no window and the expiry is at or after the start. Alpha 0.4 is the visual
        // cue for disabled.
        if (isTimeAgreeDownLoadDigitalNenga || dowExpired) {
            btnDownloadDigitalNenga?.isEnabled = false
            btnDownloadDigitalNenga?.alpha = 0.4f
        } else {
            btnDownloadDigitalNenga?.isEnabled = true
            btnDownloadDigitalNenga?.alpha = 1f
            // The listener is attached only on the enabled path. A recycled disabled button keeps
            // its old listener, but it cannot fire while disabled.
            btnDownloadDigitalNenga.setOnClickListener {
                downloadDigitalNenga?.invoke(syohinInfo)
            }
        }

        // Both image views start visible here; the Glide callbacks later pick one of them.
        imageNoImageDigitalNenga?.show(syohinInfo.isOnlyOneDownLoadDigitalNenga != true)
        imageViewDigitalNenga.show(syohinInfo.isOnlyOneDownLoadDigitalNenga != true)

        if (syohinInfo.isOnlyOneDownLoadDigitalNenga == true) {
            // The early return skips the note update and the thumbnail load. The note layout keeps
            // the visibility getView gave it.
            return
        } else {
            layoutNoteDownloadDigitalNenga?.show(syohinInfo.isFirstDownLoadDigitalNenga == true)
        }

        // Cancels any pending load for this recycled view and clears its bitmap and tag. Without
        // this, a late result for the previous item could still appear.
        Glide.with(context).clear(imageViewDigitalNenga)
        imageViewDigitalNenga.setImageBitmap(null)
        imageViewDigitalNenga.tag = null

        var thumbPath: String? = null

        // Picks the thumbnail source in priority order. A trimming file from the order comes
        // first. Otherwise, postcard items use their first size thumbnail, and other items use the
        // first store item thumbnail.
        val cdThumbFile = syohinInfo.tori_file_list?.firstOrNull()?.cd_tori_file
        if (cdThumbFile != null) {
            thumbPath = "https://assets-host.example/assets/order/triming/${cdThumbFile}"
        } else if (syohinInfo.isPostCardShohin) {
            val cdThumbFilePostCard =
                syohinInfo.postcardItemDetail?.result?.size?.firstOrNull()?.cd_thum_file
            if (cdThumbFilePostCard != null) {
                thumbPath = "https://assets-host.example/assets/item/size/${cdThumbFilePostCard}"
            }
        } else {
            val cdThumbFileShohin =
                syohinInfo.storeItemDetail?.result?.syohin?.firstOrNull()?.cd_thum_file
            if (cdThumbFileShohin != null) {
                thumbPath = "https://assets-host.example/assets/item/${cdThumbFileShohin}"
            }
        }
        // With no path, no request is made, and the image stays empty with both views visible.
        thumbPath?.let {
            // The tag guards against results arriving for a recycled row
            imageViewDigitalNenga.tag = it
            Glide
                .with(context)
                .load(it)
                .fitCenter()
                .centerInside()
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide continue its default failure handling. Only the
                    // visibility swap is added.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Compares by equality against the URL captured for this request. A row
                        // rebound to another item fails the check and stays unchanged.
                        if (imageViewDigitalNenga.tag == it) {
                            imageNoImageDigitalNenga?.show(true)
                            imageViewDigitalNenga.show(false)
                        }
                        return false
                    }

                    // Returning false lets Glide put the drawable into the target as usual.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (imageViewDigitalNenga.tag == it) {
                            imageNoImageDigitalNenga?.show(false)
                            imageViewDigitalNenga.show(true)
                        }
                        return false
                    }
                })
                .into(imageViewDigitalNenga)
        }
    }

    /**
     * Formats the window end with the same pattern and Japan-based formatter used for the expiry
     * text.
     */
    private fun getShowDateTimeCanDownloadDigitalNenga(timeDownLoadSystem: Date): String {
        val simpleDateFormat = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd HH:mm:ss")
        return simpleDateFormat.format(timeDownLoadSystem)
    }
}
