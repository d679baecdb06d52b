/*
 * Builds a two-column grid of favorite items on top of an ArrayAdapter. The constructor's item
 * list is split into rows of two, and each adapter position inflates or reuses a horizontal
 * LinearLayout that holds one FrameLayout panel per column. getView fills each panel through
 * FavoriteItemView, loads the thumbnail with Picasso, picks the price texts in setStorePriceText
 * and wires clicks to OnItemClickListener. Favorite toggles change the shared row models in place
 * and post notifyDataSetChanged, so rows rebind from the changed flags. fadeIn and fadeOut animate
 * the children of the last parent passed to getView, so they do nothing until getView has run
 * once.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite

import android.animation.Animator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants.FavoriteStatus
import jp.co.telderel.pocketalice.family.common.Constants.KbParts
import jp.co.telderel.pocketalice.family.common.Constants.KbSyosai
import jp.co.telderel.pocketalice.family.common.Constants.KbTamen
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.Constants.PriceDisplayMode
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogConfirmFavoriteTemp

/**
 * Each adapter element is one row, a list of up to COLUMN models, not a single model. itemList
 * stays the source that updateFavoriteItem and unFavoriteAll search. The rows are built from it
 * once, in init, so later changes to the list's size or order are not reflected in the rows.
 */
class FavoriteListItemAdapter(
    context: Context,
    @LayoutRes private val resource: Int,
    private val itemList: ArrayList<FavoriteItemListRowModel>,
    private val isNenga: Boolean = false,
    private val isMyHistoryPhoto: Boolean = false,
    private val fragmentManager: FragmentManager
) : ArrayAdapter<List<FavoriteItemListRowModel>>(context, resource) {

    /**
     * Shared by getView for row layouts and by createPanel for the item_favorite panels.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Receives the flat item index on a panel click, and the mapped model on a favorite toggle.
     */
    var onItemlClickListener: OnItemClickListener? = null
    /**
     * Overwritten on every bound panel, so after a getView pass it holds the wrapper of the last
     * panel that had an item. updateFavoriteItem and unFavoriteAll set their icon through it.
     */
    private var favoriteView: FavoriteItemView? = null

    /**
     * Captured from getView so that fadeIn and fadeOut can reach the list's current child views;
     * it stays null before the first getView call.
     */
    private var parent: ViewGroup? = null

    companion object {
        /**
         * Panels per row. It drives chunking, the flat index calculation and the margin choice in
         * createPanel.
         */
        private const val COLUMN = 2

        /**
         * Duration in milliseconds of each alpha animation in fadeIn and fadeOut.
         */
        const val FADE_TIME = 100L
    }

    init {
        // Must run before any getView call, because the ArrayAdapter starts empty and only the
        // chunked rows added here give it a count.
        chunkList()
    }

    /**
     * The chunks hold the same model objects as itemList, so a flFavorite change made through
     * itemList is what getView reads on the next rebind.
     */
    private fun chunkList() {
        val list: ArrayList<FavoriteItemListRowModel> = ArrayList()
        itemList.forEach { list.add(it) }
        // Splits into consecutive pairs with a shorter last chunk. For example, 5 items give
        // [0,1], [2,3], [4], which makes 3 rows, and the last row's second panel is hidden in
        // getView.
        list.chunked(COLUMN).forEach {
            add(it)
        }
    }

    /**
     * Rebinds both column panels of one row. A panel that receives an item is always freshly
     * inflated, while a slot with no item keeps or creates a panel and only makes it INVISIBLE, so
     * the row keeps its two-column width.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Stores the list view for the fade animations; each call overwrites it with the current
        // parent.
        parent.let { this@FavoriteListItemAdapter.parent = it }
        val panels = if (convertView == null) {
            // Inflated without a parent; its panels are added as children later by createPanel.
            inflater.inflate(resource, null) as LinearLayout
        } else {
            convertView as LinearLayout
        }
        // getItem returns the row chunk, so items holds one or two models.
        val items = getItem(position)

        (0 until COLUMN).forEach { i ->
            val index = position * COLUMN + i
            // getOrNull yields null for the missing second slot of a short last row, and the row
            // is then drawn with an invisible panel.
            val item: FavoriteItemListRowModel? = items?.getOrNull(i)
            // 表示する商品がある場合はパネルを作り直す
            var panel: View? = panels.getChildAt(i)
            // Replacing the panel instead of reusing it drops any listeners, visibility and text
            // left by a previously bound item, because a new layout starts from its defaults.
            if (panel != null && item != null) {
                // Removed first so that createPanel can insert the new panel at the same index i
                // and keep the column order.
                panels.removeViewAt(i)
                panel = createPanel(panels, i)
            }
            // Covers a new row whose column slot has no child yet, whether or not an item exists.
            if (panel == null) {
                panel = createPanel(panels, i)
            }
            // createPanel inflates item_favorite and the code casts its root to FrameLayout, so
            // that layout's root must be a FrameLayout.
            val frame = panel as FrameLayout
            if (item != null) {
                frame.visibility = VISIBLE
                // A new wrapper per bind; it only looks up child views of this frame on demand.
                val panelWrapper = FavoriteItemView(frame)
                // Remembered for the later icon updates in updateFavoriteItem and unFavoriteAll.
                favoriteView = panelWrapper
                setIsNengaView(isNenga, panelWrapper)
                panelWrapper.getNewIconImage().visibility = if (item.isNew) VISIBLE else GONE
                panelWrapper.getFrame().setOnClickListener {
                    // Reports the flat item index, not the row position. For example, row 2,
                    // column 1 gives 2 * 2 + 1 = 5.
                    onItemlClickListener?.onClick(index)
                }
                panelWrapper.getIvFavorite().setOnClickListener {
                    // Removing a favorite needs confirmation in a dialog, while adding one toggles
                    // right away.
                    if (item.flFavorite == FavoriteStatus.FAVORITE.rawValue) {
                        val dialog =
                            DialogConfirmFavoriteTemp().apply {
                                setMessage(this@FavoriteListItemAdapter.context.getString(R.string.dialog_message_confirm_favorite))
                                onClickPositiveListener = View.OnClickListener {
                                    // The toggle runs only on the positive button, so dismissing
                                    // the dialog any other way leaves the status unchanged.
                                    updateStatusFavorite(panelWrapper, item)
                                    this.dismiss()
                                }
                            }
                        // The class simple name serves as the fragment tag.
                        dialog.show(fragmentManager, dialog::class.simpleName)
                    } else {
                        updateStatusFavorite(panelWrapper, item)
                    }
                }
                // Cleared and hidden first so the image state does not depend on earlier contents.
                panelWrapper.getCopyrightImage().setImageBitmap(null)
                // INVISIBLE keeps the icon's space in the layout.
                panelWrapper.getCopyrightImage().visibility = INVISIBLE
                // A null or non-numeric value becomes 0, and the icon then stays INVISIBLE.
                val copyrightValue = item.kb_copyright?.toIntOrNull() ?: 0
                if (copyrightValue != 0) {
                    CopyRight.from(copyrightValue)?.also { copyright ->
                        panelWrapper.getCopyrightImage()
                            .setImageDrawable(copyright.getImageResource(context.resources, context.packageName))
                        panelWrapper.getCopyrightImage().visibility = VISIBLE
                    } ?: kotlin.run { panelWrapper.getCopyrightImage().visibility = GONE }
                }
                // A null parent category code becomes 0 before the post-card check. The result
                // decides the image path, the name field and which price views show.
                val isPostCardBunrui = OyaBunruiCd(item.cd_oya_bunrui?.toInt() ?: 0).isPostCardBunrui()

                // The icon reflects the stored flag here, while updateStatusFavorite changes it
                // right away on tap before the rebind.
                if (item.flFavorite == FavoriteStatus.FAVORITE.rawValue)
                    panelWrapper.getIvFavorite().setImageResource(R.drawable.icon_favorite_on)
                else
                    panelWrapper.getIvFavorite().setImageResource(R.drawable.icon_favorite_off)

                // Cleared before Picasso starts so the frame shows no bitmap until the load
                // succeeds.
                panelWrapper.getItemImage().setImageBitmap(null)
                // Post-card items load their thumbnail from the size image folder and other items
                // from the item folder, both keyed by cdThumFile.
                Picasso.get()
                    .load(
                        if (isPostCardBunrui) "https://shop.example/assets/item/size/${item.cdThumFile}" else "https://shop.example/assets/item/${item.cdThumFile}"
                    )
                    .into(panelWrapper.getItemImage(), CallbackSetBitmap())
                // 商品型番取得
                val productName = if (isPostCardBunrui) item.kj_size else item.kjSyohin
                // Post-card items show the size name (kj_size) and other items show the product
                // name (kjSyohin).
                panelWrapper.getItemName()?.setText(productName)

                // サイズはテキストの変更を行うが原則表示しないので非表示
                panelWrapper.getSize()?.setText("")


                // The size text is always cleared and hidden, whatever the item type.
                panelWrapper.getSize()?.visibility = GONE

                // Post-card rows show price and hide priceNew and box_price; other rows do the
                // reverse. setStorePriceText may still hide both for some categories.
                panelWrapper.getPriceNew().visibility = if (isPostCardBunrui) GONE else VISIBLE
                panelWrapper.getPrice().visibility = if (isPostCardBunrui) VISIBLE else GONE

                panelWrapper.getItemName()?.visibility = VISIBLE
                panelWrapper.getBoxPrice()?.setVisibility(if (isPostCardBunrui) GONE else VISIBLE)

                // The collaboration icon shows only for items whose selectImageType is
                // HARE_KE_COLLABORATION.
                panelWrapper.getHarekeCollaborationIconImage().visibility =
                    if (item.selectImageType == SelectImageType.HARE_KE_COLLABORATION) VISIBLE else GONE

                // 商品のタイプに応じて表示する価格をセット
                setStorePriceText(item, panelWrapper)

                // Only the my-history photo mode looks at tags, and then only when kjYobi1 is
                // non-null. setTagText currently hides the container either way.
                if (isMyHistoryPhoto) {
                    val tags = item.kjYobi1
                    // タグの表示
                    if (tags != null) {
                        setTagText(tags, panelWrapper)
                    }
                } else {
                    panelWrapper.getTags()?.visibility = GONE
                }
            } else {
                // Keeps the frame's space so that a single item in the last row stays in the left
                // column width.
                frame.visibility = INVISIBLE
            }
        }
        return panels
    }

    /**
     * Row positions double as IDs.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Finds every item whose key equals cdKey and sets its flag. Post-card items are matched by
     * cdSize and other items by cdSyohin, so the same number can match one item of each kind.
     */
    fun updateFavoriteItem(flFavorite: Int, cdKey: Int) {
        if (!itemList.isNullOrEmpty()) {
            for (i in 0 until itemList.size) {
                if (itemList[i].isPostcard) {
                    // cdSize must be numeric text when present, because toInt is used here.
                    if (itemList[i].cdSize != null && itemList[i].cdSize?.toInt() == cdKey) {
                        if (flFavorite == FavoriteStatus.FAVORITE.rawValue)
                            // This changes the icon of the last bound panel only; the posted
                            // notifyDataSetChanged then rebinds every panel from the updated
                            // flags.
                            favoriteView?.getIvFavorite()
                                ?.setImageResource(R.drawable.icon_favorite_on)
                        else
                            favoriteView?.getIvFavorite()
                                ?.setImageResource(R.drawable.icon_favorite_off)
                        // Changes the shared model, so the next getView reads the new flag.
                        itemList[i].flFavorite = flFavorite
                        // Posted on the icon view's queue, so the rebind runs after the current
                        // call returns instead of inside it. One post is queued per matching item.
                        favoriteView?.getIvFavorite()?.post {
                            notifyDataSetChanged()
                        }
                    }
                } else {
                    // Non-post-card items are matched by their product code, which must be numeric
                    // text when present.
                    if (itemList[i].cdSyohin != null && itemList[i].cdSyohin?.toInt() == cdKey) {
                        if (flFavorite == FavoriteStatus.FAVORITE.rawValue)
                            favoriteView?.getIvFavorite()
                                ?.setImageResource(R.drawable.icon_favorite_on)
                        else
                            favoriteView?.getIvFavorite()
                                ?.setImageResource(R.drawable.icon_favorite_off)
                        itemList[i].flFavorite = flFavorite
                        favoriteView?.getIvFavorite()?.post {
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets every item's flag to 0 and queues one notifyDataSetChanged per item. When the list is
     * empty or favoriteView is null, no rebind is queued.
     */
    fun unFavoriteAll() {
        if (!itemList.isNullOrEmpty()) {
            for (i in 0 until itemList.size) {
                favoriteView?.getIvFavorite()?.setImageResource(R.drawable.icon_favorite_off)
                // A literal 0 is written here, not FavoriteStatus.UN_FAVORITE.rawValue.
                itemList[i].flFavorite = 0
                favoriteView?.getIvFavorite()?.post {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates one item panel and inserts it at column index i of the row.
     */
    private fun createPanel(rootView: LinearLayout, i: Int): View {
        val panel: View =
            inflater.inflate(R.layout.item_favorite, null)
        // addView must come before the cast below. A view inflated with a null parent has no
        // layout params, and addView gives it default LinearLayout.LayoutParams.
        rootView.addView(panel, i)
        panel.layoutParams = (panel.layoutParams as LinearLayout.LayoutParams).apply {
            // A width of 0 with weight 1 splits the row width equally between the two columns.
            height = MATCH_PARENT
            width = 0
            weight = 1f
            // For example, i = 1 gives (1 + 1) % 2 == 0, so the right column gets only an end
            // margin. i = 0 gives 1, so the left column gets the larger start margin and a small
            // end margin.
            when ((i + 1) % COLUMN == 0) {
                true -> {
                    marginEnd = this@FavoriteListItemAdapter.context
                        .resources.getDimensionPixelSize(R.dimen.marginSSmall)
                }
                else -> {
                    marginStart = this@FavoriteListItemAdapter.context
                        .resources.getDimensionPixelSize(R.dimen.marginSmall)
                    marginEnd = this@FavoriteListItemAdapter.context
                        .resources.getDimensionPixelSize(R.dimen.marginSSmall)
                }
            }
        }
        return panel
    }

    /**
     * Picks the New badge drawable: the nenga variant when isNenga is set, the regular one
     * otherwise. Whether the badge shows is decided separately from item.isNew.
     */
    private fun setIsNengaView(isNenga: Boolean, viewGroup: FavoriteItemView) {
        if (isNenga) {
            viewGroup.getNewIconImage().setImageResource(R.drawable.icon_new_nenga)
        } else {
            viewGroup.getNewIconImage().setImageResource(R.drawable.icon_new)
        }
    }

    /**
     * onClick receives the flat item index. onUpdateFavorite receives the mapped favorite model
     * and whether the item is a post card.
     */
    interface OnItemClickListener {
        fun onClick(index: Int)
        fun onUpdateFavorite(item: FavoriteItemListRowModel, isPostCard: Boolean)
    }

    /**
     * Only logs the result of the Picasso load. After an error the image stays cleared.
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
     * リスト表示の際に商品ごとの表示する価格テキストをセットする
     * @param item 商品のアイテム情報
     */
    private fun setStorePriceText(
        item: FavoriteItemListRowModel,
        wrapper: FavoriteItemView
    ) {
        // A null category code falls back to None, which ends in the default else branch below.
        val bunruiCdEnum = item.cdBunrui?.let {
            PocketAliceSyohinBunruiCd.fromString(
                it
            )
        } ?: PocketAliceSyohinBunruiCd.None

        // For example, when kbTamen is not Tamen, mnBaikaHyouji is null and mnBaikaHyoujiZeikomi
        // is "1200", the price is 1200. When kbTamen is Tamen, only mnBaikaTamenZeikomi counts. A
        // missing or non-numeric value gives 0.
        val itemPrice =
            item.let {
                // kbTamen must be numeric text when non-null.
                if (it.kbTamen != null && it.kbTamen.toInt() == KbTamen.Tamen.rawValue) {
                    it.mnBaikaTamenZeikomi?.toIntOrNull()
                } else it.mnBaikaHyouji?.toIntOrNull() ?: it.mnBaikaHyoujiZeikomi?.toIntOrNull()
            } ?: 0

        // Reset Text
        wrapper.getPrice().text = null

        // The size price is parsed with toInt, so a non-numeric value is not turned into 0 here,
        // unlike itemPrice. It is the print price in the Print and FrameItem cases.
        val sizeMnBaikaZeikomi = item.sizeMnBaikaZeikomi?.toInt() ?: 0
        // A null or non-numeric kb_parts leaves kbParts null, which takes the empty else branches
        // in the mount cases.
        val kbParts = item.kb_parts?.toIntOrNull()?.let {
            KbParts.of(it)
        }

        // 商品の親分類を取得
        val storePriceMode = PriceDisplayMode.ListRepresentativeItem
        val parentCategoryCd = OyaBunruiCd(item.cd_oya_bunrui?.toInt() ?: 0)
        // The price text was already cleared above, so post-card rows get no price from this
        // method, only a hidden label.
        if (parentCategoryCd.isPostCardBunrui()) {
            // 年賀はずがきに関しては、価格表示区分の設定不要
            wrapper.getLabel()?.visibility = GONE
            return
        }

        when (bunruiCdEnum) {
            // Prints show the size price in both price views.
            PocketAliceSyohinBunruiCd.Print -> {
                wrapper.getPrice().text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                wrapper.getPriceNew().text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
            }
            // Frames show two prices: the print price (size price) in the main views and the frame
            // price (itemPrice) in the sub-price area, each with its own label.
            PocketAliceSyohinBunruiCd.FrameItem -> {
                wrapper.getSubPriceArea()?.visibility = VISIBLE
                wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_print_price_title)
                wrapper.getLabel2()?.text = context.getString(R.string.store_item_detail_flame_price_title)
                wrapper.getLabel()?.visibility = VISIBLE
                wrapper.getLabel2()?.visibility = VISIBLE
                wrapper.getPrice().text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                wrapper.getPriceNew().text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                wrapper.getPrice2()?.text = getPriceFormatString(itemPrice.toString())
            }

            PocketAliceSyohinBunruiCd.OriginalMount -> {
                // Only the two no-inset kinds split into the per-part pricing. Any other
                // kb_syosai, including null, shows itemPrice when it is nonzero.
                if (item.kb_syosai?.toInt() == KbSyosai.NoInsetMediumWindow.rawValue
                    || item.kb_syosai?.toInt() == KbSyosai.NoInset.rawValue
                ) {
                    when (kbParts) {
                        KbParts.Normal -> {
                            when (storePriceMode) {
                                PriceDisplayMode.Detail, PriceDisplayMode.ListNormalItem -> {
                                    wrapper.getSubPriceArea()?.visibility = VISIBLE
                                    wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                    wrapper.getLabel2()?.text = context.getString(R.string.store_item_detail_photo_price_title)
                                    wrapper.getPrice().text = context.getString(R.string.store_item_detail_free_price)
                                    wrapper.getPriceNew().text = context.getString(R.string.store_item_detail_free_price)
                                    wrapper.getPrice2()?.text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                                    wrapper.getLabel()?.visibility = VISIBLE
                                    wrapper.getLabel2()?.visibility = VISIBLE
                                }
                                PriceDisplayMode.ListRepresentativeItem -> {
                                    // In the representative list, a Normal original mount shows a
                                    // fixed photo-price-only text instead of a number.
                                    wrapper.getPrice().text = context.getString(R.string.store_item_list_photo_price_only)
                                    wrapper.getPriceNew().text = context.getString(R.string.store_item_list_photo_price_only)
                                }
                                else -> Unit
                            }
                        }
                        KbParts.NoPhoto -> {
                            // The no-photo variant shows the board price (itemPrice) with the
                            // cardboard label.
                            wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                            wrapper.getLabel()?.visibility = VISIBLE
                            wrapper.getPrice().text =
                                getPriceFormatString(itemPrice.toString())
                            wrapper.getPriceNew().text =
                                getPriceFormatString(itemPrice.toString())
                        }
                        else -> {
                        }
                    }
                } else {
                    // A zero price leaves the price views empty rather than showing 0.
                    if (itemPrice != 0) {
                        wrapper.getPrice().text = getPriceFormatString(itemPrice.toString())
                        wrapper.getPriceNew().text =
                            getPriceFormatString(itemPrice.toString())
                    }
                }
            }
            PocketAliceSyohinBunruiCd.PremiereMount -> {
                if (item.kb_syosai?.toInt() == KbSyosai.NoInsetMediumWindow.rawValue
                    || item.kb_syosai?.toInt() == KbSyosai.NoInset.rawValue
                ) {
                    // Same split as OriginalMount. A Normal premiere mount in the representative
                    // list shows a label and a page-dependent text and hides both numeric price
                    // views.
                    when (kbParts) {
                        KbParts.Normal -> {
                            when (storePriceMode) {
                                PriceDisplayMode.Detail, PriceDisplayMode.ListNormalItem -> {
                                    wrapper.getSubPriceArea()?.visibility = VISIBLE
                                    wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                    wrapper.getLabel2()?.text = context.getString(R.string.store_item_detail_photo_price_title)
                                    wrapper.getPrice()
                                        .text = getPriceFormatString(itemPrice.toString())
                                    wrapper.getPriceNew()
                                        .text = getPriceFormatString(itemPrice.toString())
                                    wrapper.getPrice2()?.text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                                    wrapper.getLabel()?.visibility = VISIBLE
                                    wrapper.getLabel2()?.visibility = VISIBLE
                                }
                                PriceDisplayMode.ListRepresentativeItem -> {
                                    wrapper.getLabel()?.text = context.getString(R.string.store_item_list_photo_price_and_item_price)
                                    wrapper.getPriceText()?.text = context.getString(R.string.store_item_list_photo_depend_number_of_sides)
                                    wrapper.getLabel()?.visibility = VISIBLE
                                    wrapper.getPrice().visibility = GONE
                                    wrapper.getPriceNew().visibility = GONE
                                }
                                else -> Unit
                            }
                        }
                        KbParts.NoPhoto -> {
                            wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                            wrapper.getLabel()?.visibility = VISIBLE
                            wrapper.getPrice()
                                .text = getPriceFormatString(itemPrice.toString())
                            wrapper.getPriceNew()
                                .text = getPriceFormatString(itemPrice.toString())
                        }
                        else -> {
                        }
                    }
                } else {
                    // A zero price leaves the price views empty rather than showing 0.
                    if (itemPrice != 0) {
                        wrapper.getPrice().text = getPriceFormatString(itemPrice.toString())
                        wrapper.getPriceNew()
                            .text = getPriceFormatString(itemPrice.toString())
                    }
                }
            }
            PocketAliceSyohinBunruiCd.Album -> {
                when (storePriceMode) {
                    PriceDisplayMode.Detail, PriceDisplayMode.ListNormalItem -> {
                        wrapper.getSubPriceArea()?.visibility = VISIBLE
                        wrapper.getLabel()?.text = context.getString(R.string.store_item_detail_album_price_title)
                        wrapper.getLabel2()?.text = context.getString(R.string.store_item_detail_photo_price_title)
                        wrapper.getPrice().text = getPriceFormatString(itemPrice.toString())
                        wrapper.getPriceNew().text = getPriceFormatString(itemPrice.toString())
                        wrapper.getPrice2()?.text = getPriceFormatString(sizeMnBaikaZeikomi.toString())
                        wrapper.getLabel()?.visibility = VISIBLE
                        wrapper.getLabel2()?.visibility = VISIBLE
                    }
                    PriceDisplayMode.ListRepresentativeItem -> {
                        // Representative album rows show one combined amount. For example,
                        // itemPrice 3000 plus size price 500 gives 3500.
                        val value = itemPrice + sizeMnBaikaZeikomi
                        wrapper.getLabel()?.text = context.getString(R.string.store_item_list_photo_price_and_album_price)
                        wrapper.getPrice().text = getPriceFormatString(value.toString())
                        wrapper.getPriceNew().text = getPriceFormatString(value.toString())
                        wrapper.getLabel()?.visibility = VISIBLE
                    }
                    else -> Unit
                }
            }

            PocketAliceSyohinBunruiCd.FueDigiAlbum, PocketAliceSyohinBunruiCd.MyPhotoCollection -> {
                when (storePriceMode) {
                    PriceDisplayMode.Detail -> {
                    }
                    PriceDisplayMode.ListNormalItem -> {
                    }
                    PriceDisplayMode.ListRepresentativeItem -> {
                        // These categories show only the text about depending on the number of
                        // pages and hide both numeric price views.
                        wrapper.getPriceText()?.text = context.getString(R.string.store_item_list_photo_depend_number_of_page)
                        wrapper.getPrice().visibility = GONE
                        wrapper.getPriceNew().visibility = GONE
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Unknown categories, including None, show itemPrice only when it is nonzero.
                if (itemPrice != 0) {
                    wrapper.getPrice().text = getPriceFormatString(itemPrice.toString())
                    wrapper.getPriceNew().text = getPriceFormatString(itemPrice.toString())
                }
            }
        }
    }

    /**
     * マイセクション内の写真のタグ表示領域を非表示にする処理
     * @param joinedTag タグ一覧
     */
    private fun setTagText(joinedTag: String, wrapper: FavoriteItemView) {
        // joinedTag is not read; the tag container is hidden.
        wrapper.getTags()?.visibility = GONE
    }

    /**
     * Toggles the favorite state: it flips the icon, flips the model flag, queues a rebind and
     * sends the temp-save model to the listener.
     */
    private fun updateStatusFavorite(panelWrapper: FavoriteItemView, item: FavoriteItemListRowModel) {
        // Favoriteの外観だけ変化させて一旦表示させる
        if (item.flFavorite == FavoriteStatus.FAVORITE.rawValue)
            // The icon is set to the opposite of the current flag before the flag itself changes,
            // so the tap shows at once.
            panelWrapper.getIvFavorite()
                .setImageResource(R.drawable.icon_favorite_off)
        else
            panelWrapper.getIvFavorite()
                .setImageResource(R.drawable.icon_favorite_on)

        // Favoriteのステータスを更新
        item.flFavorite = if (item.flFavorite == FavoriteStatus.UN_FAVORITE.rawValue) {
            FavoriteStatus.FAVORITE.rawValue
        } else {
            FavoriteStatus.UN_FAVORITE.rawValue
        }

        // The rebind is queued, so it runs after the listener call below has been made.
        panelWrapper.getIvFavorite().post {
            notifyDataSetChanged()
        }

        // Favoriteの一時保存向けモデルに変換
        val model = 
            item.let {
                // item.flFavorite already holds the new value here, so this picks the status the
                // item had before the toggle. For example, a tap on a favorite writes UN_FAVORITE
                // to the flag and passes FAVORITE to the mapper.
                val favoriteStatus = if (it.flFavorite == FavoriteStatus.UN_FAVORITE.rawValue) {
                    FavoriteStatus.FAVORITE
                } else {
                    FavoriteStatus.UN_FAVORITE
                }
                TempSaveMapper.fromNewFavoriteListModel(
                    item, favoriteStatus.rawValue
                )
            }
        // Same null-to-0 category rule as in getView. The listener receives the post-card flag
        // next to the model.
        val isPostCard = OyaBunruiCd(item.cd_oya_bunrui?.toInt() ?: 0).isPostCardBunrui()
        onItemlClickListener?.onUpdateFavorite(model, isPostCard)

    }

    // 先頭以外の子ビューを透明にしてからフェードインさせる
    fun fadeIn() {
        // Every child except the first is made transparent, and only those children are animated.
        parent?.childViews?.forEachIndexed { index, view -> if (index != 0) view.alpha = 0f }
        // One animator is set per child. Each child's end callback restores alpha 1 on all
        // non-first children, so a cancelled or cut-short fade still ends fully visible once any
        // animation finishes.
        parent?.childViews?.forEachIndexed { index, view ->
            if (index != 0) (view.animate().setListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    parent?.childViews?.forEachIndexed { index, view ->
                        if (index != 0) view.alpha = 1f
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            }
                ))
                .alpha(1f)
                .setDuration(FADE_TIME)
        }

    }

    /**
     * Fades every non-first child to transparent. animationEndListener runs once for each animated
     * child, so it can be called several times, or not at all when parent is null or has one
     * child.
     */
    fun fadeOut(animationEndListener: () -> Unit) {
        parent?.childViews?.forEachIndexed { index, view ->
            if (index != 0) view.animate().setListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animationEndListener()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
                .alpha(0f)
                .setDuration(FADE_TIME)
        }
    }

    /**
     * Returns a snapshot list of the children at the time of the call. Later additions or removals
     * do not change the returned list.
     */
    private val ViewGroup.childViews: List<View>
        get() {
            val container = arrayListOf<View>()
            (0 until childCount).forEach {
                val view: View = getChildAt(it)
                container.add(view)
            }
            return container
        }

    /**
     * Every getter runs findViewById on each call, so no view references are cached. Getters typed
     * as nullable allow for views the panel layout may not contain, and callers use ?. on them.
     */
    inner class FavoriteItemView(private val panel: FrameLayout) {
        fun getFrame(): View = panel.findViewById(R.id.frame)
        fun getItemImage(): ImageView = panel.findViewById(R.id.image)
        fun getIvFavorite(): ImageView = panel.findViewById(R.id.iv_favorite)
        fun getCopyrightImage(): ImageView = panel.findViewById(R.id.copyrightImage)
        fun getItemName() = panel.findViewById<TextView?>(R.id.itemName)
        fun getSize() = panel.findViewById<TextView?>(R.id.size)

        fun getTags() = panel.findViewById<LinearLayout?>(R.id.tagContainer)
        fun getPrice(): TextView = panel.findViewById(R.id.price)
        fun getPriceNew(): TextView = panel.findViewById(R.id.priceNew)
        fun getPriceText() = panel.findViewById<TextView?>(R.id.priceText)
        fun getNewIconImage(): ImageView = panel.findViewById(R.id.newImage)
        fun getLabel() = panel.findViewById<TextView?>(R.id.label)
        fun getLabel2() = panel.findViewById<TextView?>(R.id.subLabel)
        fun getPrice2() = panel.findViewById<TextView?>(R.id.subPrice)
        fun getSubPriceArea() = panel.findViewById<LinearLayout?>(R.id.subPriceArea)
        fun getHarekeCollaborationIconImage(): ImageView = panel.findViewById(R.id.harekeCollaborationIconImage)
        fun getBoxPrice(): View = panel.findViewById(R.id.box_price)
    }
}
