package jp.co.telderel.pocketalice.family.presentation.store

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper

/**
 * Each adapter element is one row holding up to COLUMN items, with null for empty cells. isNenga
 * picks the NEW icon, the key updateFavoriteItem matches on, and whether the box price and second
 * price stay shown.
 */
class StoreItemPanelAdapter(
    context: Context,
    private val resource: Int,
    private val itemList: ArrayList<StoreItemListRowModel>,
    isNewList: ArrayList<Boolean>,
    private val isNenga: Boolean
) :
    ArrayAdapter<List<StoreItemListRowModel?>>(context, resource) {

    companion object {
        /**
         * ViewHolder builds exactly two panel groups and getView indexes them by column, so
         * raising this value needs matching groups there too.
         */
        private const val COLUMN: Int = 2
    }

    interface OnPanelClickListener {
        /**
         * index is the position in the item order given to the adapter, with padding cells not
         * counted, not the row position.
         */
        fun onClick(index: Int)

        /**
         * item is the copy built by TempSaveMapper, not the row model itself. isRegisterFavorite
         * is true when the tap turned the item into a favorite.
         */
        fun onUpdateFavorite(item: StoreItemListRowModel, isRegisterFavorite: Boolean)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This is the ViewGroup last passed to getView, so its children are the row views currently
     * attached. It stays null until the first getView call, and fadeIn and fadeOut do nothing on
     * it until then.
     */
    private var parent: ViewGroup? = null
    /**
     * Holds the group for the last column bound by the latest getView call, not the panel of any
     * particular item.
     */
    private var viewGroupItem: StoreItemPanelViewGroup? = null

    // アイテムごとのNEWアイコンの表示・非表示を格納する
    private var isNewVisibilityList: MutableList<Int> =
        isNewList.map { if (it) View.VISIBLE else View.GONE }.toMutableList()

    /**
     * Built once per inflated row and stored in the view's tag, so recycled rows skip the
     * findViewById lookups.
     */
    inner class ViewHolder(parent: View) {
        val viewGroupList: List<StoreItemPanelViewGroup> = listOf(
            StoreItemPanelViewGroup(
                parent.findViewById(R.id.frame1),
                parent.findViewById(R.id.image1),
                parent.findViewById(R.id.iv_favorite1),
                parent.findViewById(R.id.copyrightImage1),
                parent.findViewById(R.id.itemName1),
                parent.findViewById(R.id.size1),
                parent.findViewById(R.id.price1),
                parent.findViewById(R.id.priceText1),
                parent.findViewById(R.id.newImage1),
                parent.findViewById(R.id.label1),
                parent.findViewById(R.id.subLabel1),
                parent.findViewById(R.id.subPrice1),
                parent.findViewById(R.id.subPriceArea1),
                parent.findViewById(R.id.harekeCollaborationIconImage1),
                parent.findViewById(R.id.box_price1)
            ),
            StoreItemPanelViewGroup(
                parent.findViewById(R.id.frame2),
                parent.findViewById(R.id.image2),
                parent.findViewById(R.id.iv_favorite2),
                parent.findViewById(R.id.copyrightImage2),
                parent.findViewById(R.id.itemName2),
                parent.findViewById(R.id.size2),
                parent.findViewById(R.id.price2),
                parent.findViewById(R.id.priceText2),
                parent.findViewById(R.id.newImage2),
                parent.findViewById(R.id.label2),
                parent.findViewById(R.id.subLabel2),
                parent.findViewById(R.id.subPrice2),
                parent.findViewById(R.id.subPriceArea2),
                parent.findViewById(R.id.harekeCollaborationIconImage2),
                parent.findViewById(R.id.box_price2)
            )
        )
    }

    inner class CallbackSetBitmap : Callback {
        override fun onError(e: Exception?) {

        }

        override fun onSuccess() {

        }
    }

    /**
     * When this is null, taps still toggle the favorite locally but nothing is reported.
     */
    var onPanelClickListener: OnPanelClickListener? = null

    /**
     * isNewVisibilityList is declared above and already initialized here, so the rows and the NEW
     * flags start in step.
     */
    init {
        addAll(itemList)
    }

    /**
     * isNewList must match itemList in length and order, because getView reads isNewVisibilityList
     * by flat item index. If it is shorter, getView throws. Rows are appended for these items, but
     * the itemList property keeps only the constructor's items, and that is the list
     * updateFavoriteItem searches.
     */
    fun addAll(itemList: ArrayList<StoreItemListRowModel>, isNewList: ArrayList<Boolean>) {
        this.isNewVisibilityList.addAll(isNewList.map { if (it) View.VISIBLE else View.GONE })

        addAll(itemList)
    }

    /**
     * The nullable views are reached only through safe calls everywhere, so the layout can leave
     * them out. The non-null ones are used directly.
     */
    inner class StoreItemPanelViewGroup(
        val frame: FrameLayout,
        val itemImage: ImageView,
        val ivFavorite: ImageView,
        val copyrightImage: ImageView,
        val itemName: TextView?,
        val size: TextView?,
        val price: TextView,
        val priceText: TextView?,
        val newIconImage: ImageView,
        val label: TextView?,
        val label2: TextView?,
        val price2: TextView?,
        val subPriceArea: LinearLayout?,
        val harekeCollaborationIconImage: ImageView,
        val boxPrice: LinearLayout?,
    )

    /**
     * １行に表示する品数をCOLUMNとして、２次元配列に変換し登録する
     */
    private fun addAll(itemList: ArrayList<StoreItemListRowModel>) {
        /**
         * Copied into a nullable-element list so that rows can hold the null padding cells.
         */
        val list: MutableList<StoreItemListRowModel?> = mutableListOf()
        itemList.forEach {
            list.add(it)
        }

        var temp: MutableList<StoreItemListRowModel?> = mutableListOf()

        list.forEachIndexed { _, scp ->
            if (temp.size == COLUMN) {
                // temp is replaced right after, so a row already added is never changed later.
                add(temp)
                temp = mutableListOf()
            }
            temp.add(scp)
        }
        // 1行に表示すべき品数に満たない場合はnullを入れる
        if (temp.isNotEmpty()) {
            // Pads the final row up to COLUMN. For example, 5 items give rows [1,2], [3,4],
            // [5,null]. An empty itemList adds no rows.
            for (i in 0 until COLUMN - temp.size) {
                val nullValue: StoreItemListRowModel? = null
                temp.add(nullValue)
            }
            add(temp)
        }
    }

    /**
     * Ids are row positions, so they are not stable across inserts.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 対象のItemIDのお気に入りフラグ(flFavorite)を更新、適用する
    fun updateFavoriteItem(flFavorite: Int, cdKey: Int) {
        // Every matching item is updated, not just the first one.
        if (this.itemList.isNullOrEmpty().not()) {
            for (index in this.itemList.indices) {
                // The match key is cdSize for nenga and cdSyohin otherwise. A null code becomes 0,
                // so a cdKey of 0 also matches items that lack the code.
                val cdSize = if (isNenga) {
                    this.itemList[index].cdSize ?: 0
                } else {
                    this.itemList[index].cdSyohin ?: 0
                }

                if (cdSize == cdKey) {
                    // お気に入りアイコンを更新
                    if (flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                        // This changes whichever panel viewGroupItem holds. The posted refresh
                        // below then rebinds every visible row from flFavorite, which sets each
                        // icon from its own model.
                        viewGroupItem?.ivFavorite?.setImageResource(
                            R.drawable.icon_favorite_on
                        )
                    } else {
                        viewGroupItem?.ivFavorite?.setImageResource(
                            R.drawable.icon_favorite_off
                        )
                    }

                    // The model change is what survives the rebind, because getView draws the icon
                    // from flFavorite.
                    this.itemList[index].flFavorite = flFavorite

                    // If getView has never run, viewGroupItem is null and no refresh is posted,
                    // though the model is still updated.
                    viewGroupItem?.ivFavorite?.post {
                        this.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        // Saved for fadeIn and fadeOut.
        this.parent = parent

        if (convertView == null) {
            // Inflating with a null root drops the layout params declared on the XML root element.
            view = inflater.inflate(resource, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // Any convertView passed in is assumed to have been created in this method, since the
            // tag cast fails otherwise.
            holder = convertView.tag as ViewHolder
        }

        // Both cells of a row are bound, including null padding cells.
        getItem(position)?.let { items ->
            items.forEachIndexed { column, item ->
                val itemPosition =
                    (0 until position).sumOf { row -> getItem(row)?.count { it != null } ?: 0 } + column
                val viewGroup = holder.viewGroupList[column]
                viewGroupItem = viewGroup

                // 年賀用か商品用かで表示を切り替える
                setIsNengaView(isNenga, viewGroup)

                // INVISIBLE keeps the padding cell's layout space, so the other panel keeps its
                // width.
                if (item == null) {
                    viewGroup.frame.visibility = View.INVISIBLE
                } else {
                    viewGroup.frame.visibility = View.VISIBLE
                    // Listeners are set again on every bind because views are recycled. Each one
                    // captures this cell's own index and item.
                    viewGroup.frame.setOnClickListener {
                        onPanelClickListener?.onClick(itemPosition)
                    }
                    viewGroup.ivFavorite.setOnClickListener {
                        // The row model object is passed along, so the toggle changes it in place.
                        updateStatusFavorite(viewGroup, item)
                    }
                    viewGroup.copyrightImage.setImageBitmap(null)
                    viewGroup.copyrightImage.visibility = View.INVISIBLE
                    // コピーライトアイコン設定
                    val copyrightId: Int = item.kb_copyright?.toIntOrNull() ?: 0
                    if (copyrightId != 0) {
                        when (val copy = CopyRight.from(copyrightId)) {
                            null -> {
                                viewGroup.copyrightImage.visibility = View.GONE
                            }
                            else -> {
                                viewGroup.copyrightImage.setImageDrawable(
                                    copy.getImageResource(
                                        context.resources,
                                        context.packageName
                                    )
                                )
                                viewGroup.copyrightImage.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Cleared before loading so a recycled panel does not show the old thumbnail
                    // while the new one loads.
                    viewGroup.itemImage.setImageBitmap(null)

                    val baseURL = "https://app.photo-shop.example/assets/item/"
                    // Postcards load their thumbnail from a separate sub-path under the same base.
                    val URL = if (item.isPostcard) "${baseURL}size/${item.cdThumFile}" else {
                        "${baseURL}${item.cdThumFile}"
                    }

                    Picasso.get().load(URL).into(viewGroup.itemImage, CallbackSetBitmap())

                    // Any value other than FAVORITE shows the off icon, which matches how
                    // updateStatusFavorite treats unknown states.
                    if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
                        viewGroup.ivFavorite.setImageResource(R.drawable.icon_favorite_off)
                    } else {
                        viewGroup.ivFavorite.setImageResource(R.drawable.icon_favorite_on)
                    }

                    // Indexed by the flat position computed above, so this list must have an entry
                    // for every item.
                    viewGroup.newIconImage.visibility = isNewVisibilityList[itemPosition]
                    viewGroup.itemName?.text = item.kjSyohin
                    // The size text is always cleared and hidden here.
                    viewGroup.size?.text = ""
                    viewGroup.size?.visibility = View.GONE

                    // This runs after setIsNengaView, so for nenga items the icon still shows when
                    // selectImageType is the collaboration type.
                    viewGroup.harekeCollaborationIconImage.visibility =
                        if (item.selectImageType == SelectImageType.HARE_KE_COLLABORATION) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }


                    // The price area is set last because it also calls setIsNengaView, and it may
                    // override the visibilities set above.
                    setStorePriceText(item, viewGroup, view)
                }
            }
        }
        return view
    }

    /**
     * Updates the icon and the model at once, posts a list refresh, then reports a mapped copy to
     * the listener.
     */
    private fun updateStatusFavorite(
        holder: StoreItemPanelViewGroup,
        item: StoreItemListRowModel
    ) {
        // The icon flips before the model changes, so the tap shows a result right away.
        if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
            holder.ivFavorite.setImageResource(R.drawable.icon_favorite_on)
        } else {
            holder.ivFavorite.setImageResource(R.drawable.icon_favorite_off)
        }

        val isRegisterFavorite: Boolean
        // Any value other than FAVORITE becomes FAVORITE, so an unknown state toggles to on, as
        // its icon shows.
        if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
            item.flFavorite = Constants.FavoriteStatus.FAVORITE.rawValue
            isRegisterFavorite = true
        } else {
            item.flFavorite = Constants.FavoriteStatus.UN_FAVORITE.rawValue
            isRegisterFavorite = false
        }
        // Posted so the refresh runs after this click handler returns.
        holder.ivFavorite.post {
            notifyDataSetChanged()
        }

        // flFavorite already holds the new state here, so this passes its opposite. That equals
        // the state before the tap unless the old value was neither FAVORITE nor UN_FAVORITE, in
        // which case UN_FAVORITE is passed.
        val updateItemModel = TempSaveMapper.fromNewItemModel(
            item,
            if (item.flFavorite == Constants.FavoriteStatus.UN_FAVORITE.rawValue) {
                Constants.FavoriteStatus.FAVORITE.rawValue
            } else {
                Constants.FavoriteStatus.UN_FAVORITE.rawValue
            }
        )
        // Sent after the local toggle, so the listener sees a model that already reflects the new
        // state.
        onPanelClickListener?.onUpdateFavorite(updateItemModel, isRegisterFavorite)
    }

    /**
     * Called for every cell in getView, including padding cells, and again in setStorePriceText
     * after its resets.
     */
    private fun setIsNengaView(isNenga: Boolean, viewGroup: StoreItemPanelViewGroup) {
        val newIcon: Int = if (isNenga) {
            R.drawable.icon_new_nenga
        } else {
            R.drawable.icon_new
        }
        viewGroup.newIconImage.setImageResource(newIcon)

        // Nenga panels hide the box price and second price. The collaboration icon is hidden here
        // but may be shown again by getView.
        if (isNenga) {
            viewGroup.boxPrice?.visibility = View.INVISIBLE
            viewGroup.price2?.visibility = View.INVISIBLE
            viewGroup.harekeCollaborationIconImage.visibility = View.GONE
        } else {
            viewGroup.boxPrice?.visibility = View.VISIBLE
            viewGroup.price2?.visibility = View.VISIBLE
        }
    }

    /**
     * Every bind starts by resetting visibilities, because the views are recycled and each branch
     * below changes only the fields it needs.
     */
    private fun setStorePriceText(
        item: StoreItemListRowModel,
        holder: StoreItemPanelViewGroup,
        convertView: View
    ) {
        val kjHinban = item.kjHinban

        // A non-empty kjHinban replaces the whole price area with that text in bold. The early
        // return skips setIsNengaView, so boxPrice stays VISIBLE even for nenga.
        if (kjHinban?.isNotEmpty() == true) {
            holder.subPriceArea?.visibility = View.GONE
            holder.boxPrice?.visibility = View.VISIBLE
            holder.price.visibility = View.GONE
            holder.label?.visibility = View.GONE
            holder.label2?.visibility = View.GONE
            holder.priceText?.let {
                it.visibility = View.VISIBLE
                it.setTypeface(null, Typeface.BOLD)
                it.text = item.kjHinban
            }
            return
        }
        // These are the baseline visibilities for every price layout below.
        holder.subPriceArea?.visibility = View.GONE
        holder.boxPrice?.visibility = View.VISIBLE
        holder.price.visibility = View.VISIBLE
        holder.label?.visibility = View.VISIBLE
        holder.label2?.visibility = View.GONE
        holder.priceText?.text = ""
        holder.priceText?.setTypeface(null, Typeface.NORMAL)

        // Runs after the resets, so for nenga the boxPrice made VISIBLE above ends up INVISIBLE.
        setIsNengaView(isNenga, holder)
        // 商品分類
        val syohinBunrui: Constants.PocketAliceSyohinBunruiCd =
            item.cdBunrui?.let { Constants.PocketAliceSyohinBunruiCd.fromString(it) }
                ?: Constants.PocketAliceSyohinBunruiCd.None

        // 税込価格
        val itemPriceTaxIncluded =
            if (item.kbTamen?.toInt() == Constants.KbTamen.Tamen.rawValue) {
                // Items of the Tamen kind use mnBaikaTamenZeikomi. Other items try mnBaikaHyouji
                // and then mnBaikaHyoujiZeikomi. A missing or non-numeric value becomes 0.
                item.mnBaikaTamenZeikomi?.toIntOrNull()
            } else {
                item.mnBaikaHyouji?.toIntOrNull() ?:
                item.mnBaikaHyoujiZeikomi?.toIntOrNull()
            } ?: 0

        // If no branch below sets a price, the price view stays empty.
        holder.price.text = null

        // 写真代金
        val photoPriceTaxIncluded: Int = item.sizeMnBaikaZeikomi?.toInt() ?: 0

        // Null when kb_parts is missing, non-numeric or unknown to KbParts.of. In that case the
        // mount branches below show nothing extra.
        val kbParts: Constants.KbParts? = item.kb_parts?.toIntOrNull()?.let { Constants.KbParts.of(it) }

        // mode is fixed, so in every when(mode) below only the ListRepresentativeItem branch runs
        // in this adapter.
        val mode: Constants.PriceDisplayMode = Constants.PriceDisplayMode.ListRepresentativeItem

        // Postcards skip the category switch. For example, an item price of 120 becomes the string
        // "1200", which is formatted, and then "～" is appended.
        if (item.isPostcard) {
            holder.label?.visibility = View.GONE
            val price = (itemPriceTaxIncluded * 10).toString()
            val taxedPrice = getPriceFormatString(price)

            holder.price.text = String.format("%s～", taxedPrice)
        } else {
            when (syohinBunrui) {
                // Prints show only the photo price.
                Constants.PocketAliceSyohinBunruiCd.Print -> {
                    holder.price.text = getPriceFormatString(photoPriceTaxIncluded.toString())
                }

                // This shows two labelled prices: the photo price under the print title and the
                // item price under the frame title.
                Constants.PocketAliceSyohinBunruiCd.FrameItem -> {
                    holder.subPriceArea?.visibility = View.VISIBLE
                    holder.label?.text = context.getString(R.string.store_item_detail_print_price_title)
                    holder.label2?.text = context.getString(R.string.store_item_detail_flame_price_title)
                    holder.label?.visibility = View.VISIBLE
                    holder.label2?.visibility = View.VISIBLE
                    holder.price.text = getPriceFormatString(photoPriceTaxIncluded.toString())
                    holder.price2?.text = getPriceFormatString(itemPriceTaxIncluded.toString())
                }

                Constants.PocketAliceSyohinBunruiCd.OriginalMount -> {
                    // 商品詳細
                    val kbSyosai = item.kb_syosai
                    // Only the two no-inset detail codes get the parts-based layout. Other codes
                    // show the item price, if it has one.
                    if (kbSyosai?.toInt() == Constants.KbSyosai.NoInsetMediumWindow.rawValue ||
                        kbSyosai?.toInt() == Constants.KbSyosai.NoInset.rawValue) {
                        when (kbParts) {
                            // In list mode a Normal original mount shows one fixed string in place
                            // of any amount.
                            Constants.KbParts.Normal -> {
                                when (mode) {
                                    Constants.PriceDisplayMode.ListNormalItem,
                                    Constants.PriceDisplayMode.Detail -> {
                                        holder.subPriceArea?.visibility = View.VISIBLE
                                        holder.label?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                        holder.label2?.text = context.getString(R.string.store_item_detail_photo_price_title)
                                        holder.price.text =
                                            context.getString(R.string.store_item_detail_free_price)
                                        holder.price2?.text = getPriceFormatString(photoPriceTaxIncluded.toString())
                                        holder.label?.visibility = View.VISIBLE
                                        holder.label2?.visibility = View.VISIBLE
                                    }

                                    Constants.PriceDisplayMode.ListRepresentativeItem -> {
                                        holder.price.text = context.getString(R.string.store_item_list_photo_price_only)
                                    }

                                    else -> {
                                    }
                                }
                            }

                            // Only the item price is shown, under the cardboard label.
                            Constants.KbParts.NoPhoto -> {
                                holder.label?.text =
                                    context.getString(R.string.store_item_detail_cardboard_price_title)
                                holder.label?.visibility = View.VISIBLE
                                holder.price.text = getPriceFormatString(itemPriceTaxIncluded.toString())
                            }

                            else -> {
                            }
                        }
                    } else {
                        // アイテム価格が登録されている場合のみ反映
                        if (itemPriceTaxIncluded != 0) {
                            // When the price is zero this is skipped, and the view keeps the null
                            // text set earlier.
                            holder.price.text =
                                getPriceFormatString(itemPriceTaxIncluded.toString())
                        }
                    }
                }

                // This has the same structure as OriginalMount, but it shows different list text
                // for Normal parts.
                Constants.PocketAliceSyohinBunruiCd.PremiereMount -> {
                    // 商品詳細
                    val kbSyosai = item.kb_syosai
                    if (kbSyosai?.toInt() == Constants.KbSyosai.NoInsetMediumWindow.rawValue ||
                        kbSyosai?.toInt() == Constants.KbSyosai.NoInset.rawValue) {
                        when (kbParts) {
                            Constants.KbParts.Normal -> {
                                when (mode) {
                                    Constants.PriceDisplayMode.ListNormalItem,
                                    Constants.PriceDisplayMode.Detail -> {
                                        holder.subPriceArea?.visibility = View.VISIBLE
                                        holder.label?.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                        holder.label2?.text = context.getString(R.string.store_item_detail_photo_price_title)
                                        holder.price.text = getPriceFormatString(itemPriceTaxIncluded.toString())
                                        holder.price2?.text = getPriceFormatString(photoPriceTaxIncluded.toString())
                                        holder.label?.visibility = View.VISIBLE
                                        holder.label2?.visibility = View.VISIBLE
                                    }

                                    // Only a label and a note are shown, and the price view is
                                    // hidden.
                                    Constants.PriceDisplayMode.ListRepresentativeItem -> {
                                        holder.label?.text =
                                            context.getString(R.string.store_item_list_photo_price_and_item_price)
                                        holder.priceText?.text =
                                            context.getString(R.string.store_item_list_photo_depend_number_of_sides)
                                        holder.label?.visibility = View.VISIBLE
                                        holder.price.visibility = View.GONE
                                    }

                                    else -> {
                                    }
                                }
                            }

                            // Only the item price is shown, under the cardboard label.
                            Constants.KbParts.NoPhoto -> {
                                holder.label?.text =
                                    context.getString(R.string.store_item_detail_cardboard_price_title)
                                holder.price.text = getPriceFormatString(itemPriceTaxIncluded.toString())
                                holder.label?.visibility = View.VISIBLE
                            }

                            else -> {
                            }
                        }
                    } else {
                        // アイテム価格が登録されている場合のみ反映
                        if (itemPriceTaxIncluded != 0) {
                            holder.price.text =
                                getPriceFormatString(itemPriceTaxIncluded.toString())
                        }
                    }
                }

                // In list mode one combined total is shown.
                Constants.PocketAliceSyohinBunruiCd.Album -> {
                    when (mode) {
                        Constants.PriceDisplayMode.ListNormalItem,
                        Constants.PriceDisplayMode.Detail -> {
                            holder.subPriceArea?.visibility = View.VISIBLE
                            holder.label?.text = context.getString(R.string.store_item_detail_album_price_title)
                            holder.label2?.text = context.getString(R.string.store_item_detail_photo_price_title)
                            holder.price.text = getPriceFormatString(itemPriceTaxIncluded.toString())
                            holder.price2?.text = getPriceFormatString(photoPriceTaxIncluded.toString())
                            holder.label?.visibility = View.VISIBLE
                            holder.label2?.visibility = View.VISIBLE
                        }

                        Constants.PriceDisplayMode.ListRepresentativeItem -> {
                            // For example, an album price of 3000 and a photo price of 2000 show
                            // as 5000.
                            val price = itemPriceTaxIncluded + photoPriceTaxIncluded

                            holder.label?.text =
                                context.getString(R.string.store_item_list_photo_price_and_album_price)
                            holder.price.text = getPriceFormatString(price.toString())
                            holder.label?.visibility = View.VISIBLE
                        }

                        else -> {

                        }
                    }
                }

                // In list mode these show only a note, and the price view is hidden.
                Constants.PocketAliceSyohinBunruiCd.FueDigiAlbum, Constants.PocketAliceSyohinBunruiCd.MyPhotoCollection -> {
                    when (mode) {
                        Constants.PriceDisplayMode.ListRepresentativeItem -> {
                            holder.priceText?.text =
                                context.getString(R.string.store_item_list_photo_depend_number_of_page)
                            holder.price.visibility = View.GONE
                        }

                        else -> {

                        }
                    }
                }

                else -> {
                    // アイテム価格が登録されている場合のみ反映
                    if (itemPriceTaxIncluded != 0) {
                        // Uncategorized items show the item price only when it is nonzero.
                        holder.price.text =
                            getPriceFormatString(itemPriceTaxIncluded.toString())
                    }
                }
            }
        }
    }

    /**
     * 0番目以外の子Viewをフェードインする
     */
    fun fadeIn() {
        // 初期値は透明にする
        parent?.let {
            // Child 0 is left alone, and every other attached child starts fully transparent.
            val childViews = getChildViews(it)
            for ((index, childView) in childViews.withIndex()) {
                if (index != 0) {
                    childView.alpha = 0F
                }
            }
        }

        parent?.let {
            val childViews = getChildViews(it)
            for ((index, childView) in childViews.withIndex()) {
                // Each child goes to full opacity over 100 ms.
                if (index != 0) {
                    childView.animate().setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Any child that ends its animation forces every non-first child to
                            // full opacity, so the views end up shown even when they finish at
                            // different times.
                            parent?.let {
                                val childViews2 = getChildViews(it)
                                for ((index2, childView2) in childViews2.withIndex()) {
                                    if (index2 != 0) {
                                        childView2.alpha = 1F
                                    }
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    }).alpha(1F).duration = 100
                }
            }
        }
    }

    /**
     * 0番目以外の子Viewをフェードアウトする
     */
    fun fadeOut(animationEndListener: () -> Unit) {
        // animationEndListener runs once: when the last animated child ends, or at once when
        // there is no parent yet or at most one child, so nothing animates.
        var fading = (parent?.childCount ?: 0) - 1
        // A parent with no children gives -1, so the callback also runs right away in that case.
        if (fading <= 0) animationEndListener()
        parent?.let {
            val childViews = getChildViews(it)
            for ((index, childView) in childViews.withIndex()) {
                // Each child except the first fades to transparent over 100 ms.
                if (index != 0) {
                    childView.animate()
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // The counter is shared by all the listeners, so only the last
                                // animation to end, when it reaches zero, calls
                                // animationEndListener.
                                if (--fading == 0) animationEndListener()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }

                        })
                        .alpha(0F).duration = 100
                }
            }
        }
    }

    /**
     * Returns a snapshot of the children in index order, so the loops that use it do not read from
     * the live ViewGroup while they iterate.
     */
    private fun getChildViews(viewGroup: ViewGroup): List<View> {
        val childList = mutableListOf<View>()

        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val view = viewGroup.getChildAt(i)
            childList.add(view)
        }

        return childList
    }
}
