package jp.co.telderel.pocketalice.family.presentation.favorite

import android.animation.Animator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveItemResponse
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogConfirmFavoriteTemp

/**
 * mItemList is the caller's list instance and is changed in place when an item is deleted.
 * keySignatureCacheImage becomes the Glide signature, so a new value makes previously cached
 * thumbnails count as stale and reload.
 */
class TempSaveListItemAdapter(
    context: Context,
    private val resource: Int,
    private val mItemList: ArrayList<TempSaveItemResponse>,
    private val isNenga: Boolean = false,
    private val isMyHistoryPhoto: Boolean = false,
    private val fragmentManager: FragmentManager,
    private val keySignatureCacheImage: Long
) : ArrayAdapter<List<TempSaveItemResponse>>(context, resource) {
    /**
     * Gets panel taps and delete results; while it is null, taps and deletes still update the
     * adapter but nothing outside is told.
     */
    var onItemlClickListener: OnItemClickListener? = null
    /**
     * Stays null until the first getView call, so fadeIn and fadeOut do nothing before any row has
     * been drawn.
     */
    private var parent: ViewGroup? = null
    private val inflater = LayoutInflater.from(context)
    /**
     * Kept so dissmissDialogConfirmTempSave can close it from outside; each delete tap replaces it
     * with a new dialog.
     */
    private var dialogConfirmTempSave: DialogConfirmFavoriteTemp? = null
    /**
     * Builds the rows at construction so getCount and getItem are correct before the first
     * getView.
     */
    init {
        chunkList()
    }

    companion object {
        /**
         * Panels per row; it is both the chunk size in chunkList and the loop bound in getView.
         */
        private const val COLUMN = 2
        /**
         * Duration in milliseconds used by both fadeIn and fadeOut.
         */
        const val FADE_TIME = 100L
    }

    /**
     * Appends rows without clearing, so callers must clear() first, as removeItemTempSave does, or
     * rows would be duplicated. An empty mItemList adds no rows.
     */
    private fun chunkList() {
        val temp = arrayListOf<TempSaveItemResponse>()
        mItemList.forEach {
            temp.add(it)
        }

        // chunked leaves the last chunk short: five items give rows [1,2], [3,4] and [5], and the
        // missing second panel of the last row is hidden in getView.
        temp.chunked(COLUMN).forEach { list ->
            add(list)
        }
    }

    /**
     * Fills a row container with COLUMN panels, reusing convertView when the list recycles one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Saved for fadeIn and fadeOut, which work on the list's children rather than on a single
        // row.
        this.parent = parent

        // Inflating with a null root leaves layout params to createPanel; the row layout's root
        // must be a LinearLayout or this cast throws.
        val container = (convertView ?: inflater.inflate(resource, null)) as LinearLayout
        // Each adapter item is one chunk from chunkList holding one or two saved items.
        val list = getItem(position)!! as MutableList<TempSaveItemResponse>
        for (i in 0 until COLUMN) {
            val item = list.getOrNull(i)
            // In a recycled container this is the panel left from an earlier binding, or null in a
            // freshly inflated one.
            var wrapper = container.getChildAt(i)

            // A recycled panel that will show an item is thrown away and a new one inserted at the
            // same index, so listeners, texts and visibility from the earlier item cannot leak
            // into this one. A recycled panel with no item is kept and only hidden below.
            if (wrapper != null) {
                if (item != null) {
                    container.removeViewAt(i)
                    wrapper = createPanel(container, i)
                }

                if (wrapper == null) {
                    wrapper = createPanel(container, i)
                }
            } else {
                // A fresh container has no panels yet, so one is made for each column.
                wrapper = createPanel(container, i)
            }

            // The root of item_temp_save must be a FrameLayout for this cast and for
            // FavoriteItemView.
            wrapper as FrameLayout
            if (item != null) {
                wrapper.visibility = View.VISIBLE
                FavoriteItemView(wrapper).let { view ->
                    setIsNengaView(isNenga, view)
                    // setIsNengaView only picks the drawable; the new icon is always hidden in
                    // this list.
                    view.newIconImage.visibility = View.GONE

                    // The whole panel frame reports its own item, captured per panel, not the row
                    // position.
                    view.frame.setOnClickListener {
                        onItemlClickListener?.onClick(item)
                    }

                    // Each tap creates a new dialog; the positive button removes this panel's item
                    // and then closes the dialog.
                    view.ivDelete.setOnClickListener {
                        dialogConfirmTempSave = DialogConfirmFavoriteTemp()
                        dialogConfirmTempSave?.setMessage(context.getString(R.string.dialog_message_confirm_temp))
                        dialogConfirmTempSave?.onClickPositiveListener = View.OnClickListener {
                            // i is the column index (0 or 1) inside the row, not the item's
                            // position in mItemList; the item itself is what gets removed.
                            removeItemTempSave(i, mItemList, item)
                            dialogConfirmTempSave?.dismiss()
                        }
                        // The dialog is shown under its class's simple name as the fragment tag.
                        dialogConfirmTempSave?.let { it1 ->
                            it1.show(fragmentManager, it1::class.simpleName)
                        }

                    }
                    // updateAt is read with the pattern yyyyMMddHHmmssSSS and shown as MM/dd
                    // HH:mm:ss.
                    view.tvDateUpdate?.text =
                        String.format("%s", item.updateAt?.let { it1 ->
                            DateUtil.toDateString(
                                it1,
                                "yyyyMMddHHmmssSSS", "MM/dd HH:mm:ss"
                            )
                        })

                    view.copyrightImage.setImageBitmap(null)
                    view.copyrightImage.visibility = View.INVISIBLE
                    val copyRight = item.kbCopyright?.toIntOrNull() ?: 0
                    if (copyRight != 0) {
                        val cr = CopyRight.from(copyRight)
                        if (cr != null) {
                            view.copyrightImage.setImageDrawable(
                                cr.getImageResource(context.resources, context.packageName)
                            )
                            view.copyrightImage.visibility = View.VISIBLE
                        } else {
                            view.copyrightImage.visibility = View.GONE
                        }
                    }

                    // Cleared before the asynchronous load starts so the panel does not briefly
                    // show another item's picture.
                    view.itemImage.setImageBitmap(null)
                    // Post cards use the size path and other items the plain item path, both
                    // ending in cdThumFile.
                    val imageUrl = if (item.isPostCard) {
                        "https://shop.photo.example/assets/item/size/${item.cdThumFile}"
                    } else {
                        "https://shop.photo.example/assets/item/${item.cdThumFile}"
                    }

                    // A non-blank local thumbnail path wins over the remote image.
                    // DiskCacheStrategy.RESOURCE keeps only the decoded result on disk, keyed
                    // together with keySignatureCacheImage.
                    if (item.thumbnailPath.trim().isNotEmpty()) {
                        Glide.with(view.itemImage)
                            .load(item.thumbnailPath)
                            .signature(ObjectKey(keySignatureCacheImage))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(view.itemImage)
                    } else {
                        // Picasso loads the remote URL; CallbackSetBitmap only logs the result, so
                        // a failed load leaves the image empty.
                        Picasso.get()
                            .load(imageUrl)
                            .into(view.itemImage, CallbackSetBitmap())
                    }

                    // Post cards show kjSize and fall back to kjSyohin, then to an empty string,
                    // when kjSize is null or empty; other items show kjSyohin.
                    view.itemName?.let {
                        it.text = if (item.isPostCard) {
                            if (item.kjSize.isNullOrEmpty()) item.kjSyohin ?: ""
                            else item.kjSize
                        } else {
                            item.kjSyohin
                        }
                    }
                    // The size line is always cleared and hidden in this list.
                    view.size?.text = ""
                    view.size?.visibility = View.GONE

                    // Set before setStorePriceText, which may hide priceNew again for some
                    // categories, so this order lets the category rule win.
                    view.priceNew.visibility = if (item.isPostCard) View.GONE else View.VISIBLE
                    view.price.visibility = View.GONE

                    view.itemName?.visibility = View.VISIBLE
                    // Post cards hide the whole price box; for them setStorePriceText only hides
                    // the label.
                    view.boxPrice.visibility = if (item.isPostCard) View.GONE else View.VISIBLE
                    // The collaboration icon shows only for items whose selectImageType is
                    // HARE_KE_COLLABORATION.
                    view.harekeCollaborationIconImage.visibility =
                        if (item.selectImageType == SelectImageType.HARE_KE_COLLABORATION) View.VISIBLE
                        else View.GONE

                    setStorePriceText(item, view)

                    // The tag area is touched only when kjYobi1 is non-null, and setTagText then
                    // hides it.
                    item.kjYobi1?.let {
                        setTagText(it, view)
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty half of the row, so a lone last item
                // stays the same width as the others.
                wrapper.visibility = View.INVISIBLE
            }
        }

        return container
    }

    /**
     * Rebuilds the rows from the updated mItemList and then tells the listener. The rebuild runs
     * only when i is below the list size, which compares the column index with the item count; the
     * listener call runs in either case, and gets mItemList after the removal.
     */
    private fun removeItemTempSave(
        i: Int,
        itemList: ArrayList<TempSaveItemResponse>,
        item: TempSaveItemResponse
    ) {
        if (i <= itemList.size - 1) {
            clear()
            // remove drops the first element equal to item; if none matches, the list is unchanged
            // but the rows are still rebuilt.
            mItemList.remove(item)
            chunkList()
            notifyDataSetChanged()
        }

        onItemlClickListener?.onDeleteTempSave(item, mItemList)
    }

    /**
     * Inflates a panel, inserts it at column index in the row and sets it to half the row width:
     * width 0 with weight 1 shares the width equally between the two panels.
     */
    private fun createPanel(rootView: LinearLayout, index: Int): View {
        return inflater.inflate(R.layout.item_temp_save, null).also {
            // addView with no params gives the child default LinearLayout.LayoutParams, which is
            // why the cast below holds.
            rootView.addView(it, index)

            (it.layoutParams as LinearLayout.LayoutParams).apply {
                height = LinearLayout.LayoutParams.MATCH_PARENT
                width = 0
                weight = 1f

                // Index 1 gives (1+1)%2 == 0 and gets only an end margin; index 0 gets both a
                // start and an end margin.
                if ((index + 1) % 2 == 0) {
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.marginSSmall)
                } else {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.marginSmall)
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.marginSSmall)
                }
            }.also { layoutParams ->
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * Closes the confirmation dialog if one was opened; does nothing when none has been shown yet.
     */
    fun dissmissDialogConfirmTempSave() {
        dialogConfirmTempSave?.dismiss()
    }

    /**
     * Picks the new-item icon drawable; the nenga variant is used when the adapter was built with
     * isNenga.
     */
    private fun setIsNengaView(isNenga: Boolean, view: FavoriteItemView) {
        val drawableResId = if (isNenga) R.drawable.icon_new_nenga else R.drawable.icon_new
        view.let {
            it.newIconImage.setImageResource(drawableResId)
        }
    }

    /**
     * Fills the price views of one panel from the item's category (cdBunrui), its display sub-type
     * (kbSyosai) and its parts code (kbParts).
     */
    private fun setStorePriceText(item: TempSaveItemResponse, wrapper: FavoriteItemView) {
        // A missing or unrecognised category code falls into the default branch through None.
        val cdBunrui = (item.cdBunrui?.let {
            Constants.PocketAliceSyohinBunruiCd.fromString(it)
        }) ?: Constants.PocketAliceSyohinBunruiCd.None

        // When kbTamen equals the Tamen raw value the multi-side price is used; otherwise
        // mnBaikaHyouji, falling back to mnBaikaHyoujiZeikomi when the first is missing or
        // non-numeric.
        val mnBaika =
            if (Constants.KbTamen.Tamen.rawValue == item.kbTamen?.toInt()) item.mnBaikaTamenZeikomi?.toIntOrNull()
            else item.mnBaikaHyouji?.toIntOrNull() ?: item.mnBaikaHyoujiZeikomi?.toIntOrNull()

        // A missing price becomes 0, which the default branches treat as "show no price".
        val mnBaikaValue = mnBaika ?: 0
        // Cleared so any branch that sets no price leaves the panel empty instead of keeping old
        // text.
        wrapper.price.text = null
        wrapper.priceNew.text = null

        // The size or photo price, added to or shown beside the item price for several categories;
        // a missing value counts as 0.
        val sizeMnBaikaZeikomi = item.sizeMnBaikaZeikomi?.toInt() ?: 0
        val kbParts = item.kbParts?.toIntOrNull()?.let { Constants.KbParts.of(it) }
        // Fixed to ListRepresentativeItem, so in every when on priceViewType below the
        // ListRepresentativeItem branch or the empty else is taken.
        val priceViewType = Constants.PriceDisplayMode.ListRepresentativeItem

        // Post cards skip all category pricing; their price box was already hidden in getView.
        if (item.isPostCard) {
            wrapper.label?.visibility = View.GONE
        } else {
            when (cdBunrui) {
                // Prints show the size price in both price views.
                Constants.PocketAliceSyohinBunruiCd.Print -> {
                    wrapper.price.text =
                        getPriceFormatString(sizeMnBaikaZeikomi.toString())
                    wrapper.priceNew.text =
                        getPriceFormatString(sizeMnBaikaZeikomi.toString())
                }

                // Frame items show the print price as the main price and the item price as a
                // second labelled price in the sub area.
                Constants.PocketAliceSyohinBunruiCd.FrameItem -> {
                    wrapper.subPriceArea?.visibility = View.VISIBLE
                    wrapper.label?.text =
                        context.getString(R.string.store_item_detail_print_price_title)
                    wrapper.label2?.text =
                        context.getString(R.string.store_item_detail_flame_price_title)
                    wrapper.label?.visibility = View.VISIBLE
                    wrapper.label2?.visibility = View.VISIBLE
                    wrapper.price.text =
                        getPriceFormatString(sizeMnBaikaZeikomi.toString())
                    wrapper.priceNew.text =
                        getPriceFormatString(sizeMnBaikaZeikomi.toString())
                    wrapper.price2?.text = getPriceFormatString(mnBaikaValue.toString())
                }

                // For these two kbSyosai values, the parts code picks the text; Normal parts in
                // list mode show only the photo-price string, NoPhoto shows the cardboard label
                // with the item price.
                Constants.PocketAliceSyohinBunruiCd.OriginalMount -> {
                    if (item.kbSyosai?.toInt() == Constants.KbSyosai.NoInsetMediumWindow.rawValue ||
                        item.kbSyosai?.toInt() == Constants.KbSyosai.NoInset.rawValue
                    ) {
                        when (kbParts) {
                            Constants.KbParts.Normal -> {
                                when (priceViewType) {
                                    Constants.PriceDisplayMode.ListNormalItem,
                                    Constants.PriceDisplayMode.Detail -> {
                                        wrapper.subPriceArea?.visibility =
                                            View.VISIBLE
                                        wrapper.label?.text =
                                            context.getString(R.string.store_item_detail_cardboard_price_title)
                                        wrapper.label2?.text =
                                            context.getString(R.string.store_item_detail_photo_price_title)
                                        wrapper.price.text =
                                            context.getString(R.string.store_item_detail_free_price)
                                        wrapper.priceNew.text =
                                            context.getString(R.string.store_item_detail_free_price)
                                        wrapper.price2?.text =
                                            getPriceFormatString(sizeMnBaikaZeikomi.toString())
                                        wrapper.label?.visibility = View.VISIBLE
                                        wrapper.label2?.visibility = View.VISIBLE
                                    }

                                    Constants.PriceDisplayMode.ListRepresentativeItem -> {
                                        wrapper.price.text =
                                            context.getString(R.string.store_item_list_photo_price_only)
                                        wrapper.priceNew.text =
                                            context.getString(R.string.store_item_list_photo_price_only)
                                    }

                                    else -> {}
                                }
                            }

                            Constants.KbParts.NoPhoto -> {
                                wrapper.label?.text =
                                    context.getString(R.string.store_item_detail_cardboard_price_title)
                                wrapper.label?.visibility = View.VISIBLE
                                wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                                wrapper.priceNew.text =
                                    getPriceFormatString(mnBaikaValue.toString())
                            }

                            else -> {}
                        }
                    } else {
                        // Other mount sub-types show the item price only when it is non-zero.
                        if (mnBaikaValue != 0) {
                            wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                            wrapper.priceNew.text = getPriceFormatString(mnBaikaValue.toString())
                        }
                    }
                }

                // Same structure as OriginalMount, but in list mode Normal parts replace the
                // prices with a label and an explanatory priceText.
                Constants.PocketAliceSyohinBunruiCd.PremiereMount -> {
                    if (item.kbSyosai?.toInt() == Constants.KbSyosai.NoInsetMediumWindow.rawValue ||
                        item.kbSyosai?.toInt() == Constants.KbSyosai.NoInset.rawValue
                    ) {
                        when (kbParts) {
                            Constants.KbParts.Normal -> {
                                when (priceViewType) {
                                    Constants.PriceDisplayMode.ListNormalItem,
                                    Constants.PriceDisplayMode.Detail -> {
                                        wrapper.subPriceArea?.visibility =
                                            View.VISIBLE
                                        wrapper.label?.text =
                                            context.getString(R.string.store_item_detail_cardboard_price_title)
                                        wrapper.label2?.text =
                                            context.getString(R.string.store_item_detail_photo_price_title)
                                        wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                                        wrapper.priceNew.text =
                                            getPriceFormatString(mnBaikaValue.toString())
                                        wrapper.price2?.text =
                                            getPriceFormatString(sizeMnBaikaZeikomi.toString())
                                        wrapper.label?.visibility = View.VISIBLE
                                        wrapper.label2?.visibility = View.VISIBLE
                                    }

                                    Constants.PriceDisplayMode.ListRepresentativeItem -> {
                                        wrapper.label?.text =
                                            context.getString(R.string.store_item_list_photo_price_and_item_price)
                                        wrapper.priceText?.text =
                                            context.getString(R.string.store_item_list_photo_depend_number_of_sides)
                                        wrapper.label?.visibility = View.VISIBLE
                                        wrapper.priceText?.visibility = View.VISIBLE
                                        // Hides the price views that getView set visible just
                                        // before this call.
                                        wrapper.price.visibility = View.GONE
                                        wrapper.priceNew.visibility = View.GONE

                                    }

                                    else -> {}
                                }
                            }

                            Constants.KbParts.NoPhoto -> {
                                wrapper.label?.text =
                                    context.getString(R.string.store_item_detail_cardboard_price_title)
                                wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                                wrapper.priceNew.text =
                                    getPriceFormatString(mnBaikaValue.toString())
                                wrapper.label?.visibility = View.VISIBLE
                            }

                            else -> {}
                        }
                    } else {
                        // Other sub-types show the item price only when it is non-zero.
                        if (mnBaikaValue != 0) {
                            wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                            wrapper.priceNew.text = getPriceFormatString(mnBaikaValue.toString())
                        }
                    }
                }

                // In list mode albums show the item price plus the photo price: 3000 and 500 give
                // a formatted 3500.
                Constants.PocketAliceSyohinBunruiCd.Album -> {
                    when (priceViewType) {
                        Constants.PriceDisplayMode.ListNormalItem,
                        Constants.PriceDisplayMode.Detail -> {
                            wrapper.subPriceArea?.visibility =
                                View.VISIBLE
                            wrapper.label?.text =
                                context.getString(R.string.store_item_detail_album_price_title)
                            wrapper.label2?.text =
                                context.getString(R.string.store_item_detail_photo_price_title)
                            wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                            wrapper.priceNew.text = getPriceFormatString(mnBaikaValue.toString())
                            wrapper.price2?.text =
                                getPriceFormatString(sizeMnBaikaZeikomi.toString())
                            wrapper.label?.visibility = View.VISIBLE
                            wrapper.label2?.visibility = View.VISIBLE
                        }

                        Constants.PriceDisplayMode.ListRepresentativeItem -> {
                            val sum = mnBaikaValue + sizeMnBaikaZeikomi
                            wrapper.label?.text =
                                context.getString(R.string.store_item_list_photo_price_and_album_price)
                            wrapper.price.text = getPriceFormatString(sum.toString())
                            wrapper.priceNew.text = getPriceFormatString(sum.toString())
                            wrapper.label?.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }

                // Both categories show a page-count-dependent note in place of a number and hide
                // both price views.
                Constants.PocketAliceSyohinBunruiCd.FueDigiAlbum,
                Constants.PocketAliceSyohinBunruiCd.MyPhotoCollection -> {
                    when (priceViewType) {
                        Constants.PriceDisplayMode.ListRepresentativeItem -> {
                            // **********************************************
                            // デジアルバム/文集マイフォトブックリスト画面アイテム
                            // **********************************************
                            wrapper.priceText?.text =
                                context.getString(R.string.store_item_list_photo_depend_number_of_page)
                            wrapper.price.visibility = View.GONE
                            wrapper.priceNew.visibility = View.GONE
                        }
                        else -> {}
                    }
                }

                else -> {
                    // Any other category, including None, shows the item price only when it is
                    // non-zero.
                    if (mnBaikaValue != 0) {
                        wrapper.price.text = getPriceFormatString(mnBaikaValue.toString())
                        wrapper.priceNew.text = getPriceFormatString(mnBaikaValue.toString())
                    }
                }
            }
        }
    }

    /**
     * joinedTag is not read; the tag container is always hidden.
     */
    private fun setTagText(joinedTag: String, view: FavoriteItemView) {
        view.tags?.visibility = View.GONE
    }

    /**
     * Each property runs findViewById on every access, so values are always looked up in the
     * current panel. The nullable ones return null when the layout lacks that id.
     */
    inner class FavoriteItemView(private val panel: FrameLayout) {
        val itemImage: ImageView get() = panel.findViewById(R.id.image)
        val frame: View get() = panel.findViewById(R.id.frame)
        val price: TextView get() = panel.findViewById(R.id.price)
        val priceNew: TextView get() = panel.findViewById(R.id.priceNew)
        val priceText: TextView? get() = panel.findViewById(R.id.priceText)
        val ivDelete: ImageView get() = panel.findViewById(R.id.ivDelete)
        val copyrightImage: ImageView get() = panel.findViewById(R.id.copyrightImage)
        val itemName: TextView? get() = panel.findViewById(R.id.itemName)
        val size: TextView? get() = panel.findViewById(R.id.size)
        val tags: LinearLayout? get() = panel.findViewById(R.id.tagContainer)
        val newIconImage: ImageView get() = panel.findViewById(R.id.newImage)
        val label: TextView? get() = panel.findViewById(R.id.label)
        val label2: TextView? get() = panel.findViewById(R.id.subLabel)
        val price2: TextView? get() = panel.findViewById(R.id.subPrice)
        val nonTaxText2: TextView? get() = panel.findViewById(R.id.subNonTax)
        val subPriceArea: LinearLayout? get() = panel.findViewById(R.id.subPriceArea)
        val harekeCollaborationIconImage: ImageView get() = panel.findViewById(R.id.harekeCollaborationIconImage)
        val tvDateUpdate: TextView? get() = panel.findViewById(R.id.tvDateUpdate)
        val boxPrice: View get() = panel.findViewById(R.id.box_price)
    }

    /**
     * The row position is the id, so ids shift when a delete rebuilds the rows.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Picasso callback that only writes success or the error to the log.
     */
    inner class CallbackSetBitmap : Callback {
        override fun onSuccess() {
            Log.d(this::class.simpleName, "success")
        }

        override fun onError(e: Exception?) {
            Log.e(this::class.simpleName, e?.message, e)
        }
    }

    /**
     * Implemented by the host to handle panel taps and deletes.
     */
    interface OnItemClickListener {
        fun onClick(item: TempSaveItemResponse)
        /**
         * Called after a confirmed delete with the removed item and the adapter's own list
         * instance, not a copy.
         */
        fun onDeleteTempSave(
            item: TempSaveItemResponse,
            itemlist: java.util.ArrayList<TempSaveItemResponse>
        )
    }

    /**
     * Sets every child of the list except the first to alpha 0, then animates each back to 1 over
     * FADE_TIME. The end listener sets all those children to alpha 1 again, so the views end fully
     * shown even if some animation stops early.
     */
    fun fadeIn() {
        this.parent?.let { rootView ->
            rootView.getChildViews().forEachIndexed { index, view ->
                if (index != 0) {
                    view.alpha = 0f
                }
            }
        }

        parent?.let { rootView ->
            rootView.getChildViews().forEachIndexed { index, view ->
                if (index != 0) {
                    view.animate()
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(p0: Animator) {
                                parent?.let { rootView ->
                                    rootView.getChildViews().forEachIndexed { index, view ->
                                        if (index != 0) {
                                            view.alpha = 1f
                                        }
                                    }
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        .alpha(1f)
                        .setDuration(FADE_TIME)
                }
            }
        }
    }

    /**
     * Animates every list child except the first to alpha 0. animationEndListener runs once per
     * animated child, so with three children it runs twice, and it never runs when no row has been
     * drawn yet or the list has only one child.
     */
    fun fadeOut(animationEndListener: () -> Unit) {
        parent?.let { rootView ->
            rootView.getChildViews().forEachIndexed { index, view ->
                if (index != 0) {
                    view.animate()
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(p0: Animator) {
                                animationEndListener()
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationStart(animation: Animator) {}
                        })
                        .alpha(0f)
                        .setDuration(FADE_TIME)
                }
            }
        }
    }

    /**
     * Snapshot of the direct children in index order at the time of the call.
     */
    private fun ViewGroup.getChildViews(): List<View> {
        val childViews = mutableListOf<View>()
        for (i in 0 until this.childCount) childViews.add(this.getChildAt(i))
        return childViews
    }
}
