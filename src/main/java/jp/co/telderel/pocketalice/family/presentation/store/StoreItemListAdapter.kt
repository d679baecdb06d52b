package jp.co.telderel.pocketalice.family.presentation.store

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.KbParts
import jp.co.telderel.pocketalice.family.common.Constants.KbSyosai
import jp.co.telderel.pocketalice.family.common.Constants.KbTamen
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.Constants.PriceDisplayMode
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper

/**
 * itemList is handed to ArrayAdapter as its backing list, so updateFavoriteItem's edits to
 * itemList are the same objects that getItem returns in getView.
 */
class StoreItemListAdapter(
    context: Context,
    private val resource: Int,
    private val itemList: ArrayList<StoreItemListRowModel>,
    isNewList: ArrayList<Boolean>,
    private val isNenga: Boolean,
    private val fragmentManager: FragmentManager,
) : ArrayAdapter<StoreItemListRowModel>(context, resource, itemList) {
    /**
     * Created once in init from the constructor context and used both for rows and for extra tag
     * views.
     */
    private val inflater: LayoutInflater
    /**
     * Set by getView. Until the first row is bound it is null: fadeIn does nothing, and fadeOut
     * only calls its listener.
     */
    private var parent: ViewGroup? = null
    /**
     * Holds View.VISIBLE or View.GONE per position, built from isNewList, and read by index in
     * getView. It must have at least as many entries as the adapter has items, or getView throws
     * for the missing positions.
     */
    private var isNewVisibilityList: MutableList<Int>
    /**
     * Only the most recently bound row's holder, overwritten on every getView call; it does not
     * track which position that row shows.
     */
    private var holderItem: ViewHolder? = null
    /**
     * Set by the owner; when null, favorite taps still update the row locally but nothing is
     * reported.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Receives the model built after a favorite tap, together with true when the tap turned the
     * favorite on and false when it turned it off.
     */
    interface OnItemClickListener {
        fun onUpdateFavorite(item: StoreItemListRowModel, isRegisterFavorite: Boolean)
    }

    init {
        inflater = LayoutInflater.from(context)

        // Example: isNewList [true, false] becomes [VISIBLE, GONE].
        isNewVisibilityList = isNewList
            .map {
                if (it) { View.VISIBLE } else { View.GONE }
            }
            .toMutableList()
    }

    /**
     * Appends visibility entries first, then items. Callers must pass isNewList in the same order
     * and with the same length as collection so that positions stay aligned. A null collection
     * adds no items, but the visibility entries are still appended.
     */
    fun addAll(collection: Collection<StoreItemListRowModel?>?, isNewList: ArrayList<Boolean>) {
        isNewVisibilityList.addAll(
            isNewList.map {
                if (it) { View.VISIBLE } else { View.GONE }
            }
        )

        if (collection != null) {
            super.addAll(collection)
        }
    }

    /**
     * Stores parent for the fade methods, then binds every visible part of the row. Each part is
     * reset before it is set, because a recycled convertView still shows the previous row's state.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        this.parent = parent

        // getItem: リストの行データを返す
        val item = getItem(position)

        val rootView: View
        val holder: ViewHolder

        // New rows get a fresh ViewHolder saved as their tag; recycled rows reuse the tag, so
        // findViewById runs only once per inflated row.
        if (convertView == null) {
            rootView = inflater.inflate(resource, null)
            holder = ViewHolder(rootView)
            rootView.tag = holder
        } else {
            rootView = convertView
            holder = convertView.tag as ViewHolder
        }
        holderItem = holder

        // Run before binding so the icons match the mode; it runs again at the end because the
        // later steps can undo its effects.
        setIsNengaView(isNenga, holder)

        // reset
        holder.copyrightImage.setImageBitmap(null)
        holder.copyrightImage.visibility = View.GONE

        // A null or non-numeric kb_copyright becomes 0, and 0 leaves the badge hidden after the
        // reset above.
        val copyrightValue = item?.kb_copyright?.toIntOrNull() ?: 0
        if (copyrightValue != 0) {
            // Both the lookup and the drawable may be null; either case keeps the badge hidden.
            val copyright: CopyRight? = CopyRight.from(copyrightValue)
            val copyrightImage: Drawable? =
                copyright?.getImageResource(context.resources, context.packageName)
            if (copyrightImage != null) {
                holder.copyrightImage.setImageDrawable(copyrightImage)
                holder.copyrightImage.visibility = View.VISIBLE
            } else {
                holder.copyrightImage.visibility = View.GONE
            }
        }

        // The listener is replaced on every bind and captures this position's item, so a recycled
        // row never toggles the favorite of the item it showed before.
        holder.ivFavorite.setOnClickListener {
            if (item != null) {
                updateStatusFavorite(holder, item)
            }
        }
        if (item != null) {
            if (item.flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                holder.ivFavorite.setImageResource(R.drawable.icon_favorite_on)
            } else {
                holder.ivFavorite.setImageResource(R.drawable.icon_favorite_off)
            }
        } else {
            holder.ivFavorite.setImageResource(R.drawable.icon_favorite_off)
        }

        // IMAGE
        holder.itemImage.setImageBitmap(null)
        var urlImage = ""
        // Postcards take their thumbnail from a different path segment than other items; both URLs
        // end with cdThumFile.
        if (item != null && item.isPostcard) {
            urlImage = StringBuilder("https://photostore.example/assets/item/size/")
                .append(item.cdThumFile)
                .toString()
        } else {
            urlImage = StringBuilder("https://photostore.example/assets/item/")
                .append(item?.cdThumFile)
                .toString()
        }
        // The bitmap was cleared just above, so the old row's picture does not show while this
        // request loads. The callback only logs the result.
        Picasso.get().load(urlImage).into(holder.itemImage, CallbackSetBitmap())

        // NEW
        holder.newIconImage.visibility = isNewVisibilityList[position]

        // 品名
        holder.itemName.text = item?.kjSyohin

        // サイズ
        holder.size.text = ""
        // The size text is always cleared and hidden here; nothing later in this adapter shows it.
        holder.size.visibility = View.GONE

        //  ハレケコラボアイコン
        holder.harekeCollaborationIconImage.visibility =
            if (item?.selectImageType == SelectImageType.HARE_KE_COLLABORATION) View.VISIBLE else View.GONE

        // 属性
        holder.tags?.visibility = View.GONE

        // 価格
        item?.let { setStorePriceText(it, holder, rootView) }

        // Repeated after setStorePriceText, which can set boxPrice to VISIBLE; in nenga mode this
        // call hides the price box and the collaboration icon again.
        setIsNengaView(isNenga, holder)

        return rootView
    }

    /**
     * Logs the Picasso load result under this class's simple name; it does not change the view.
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
     * update a single item by programmatically changing it's content
     *
     */
    private fun updateStatusFavorite(
        holder: ViewHolder,
        item: StoreItemListRowModel
    ) {
        // The icon flips at once, before the list is rebound, so the tap shows without waiting for
        // the posted refresh.
        if (item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue) {
            holder.ivFavorite.setImageResource(R.drawable.icon_favorite_on)
        } else {
            holder.ivFavorite.setImageResource(R.drawable.icon_favorite_off)
        }

        // This must be read before flFavorite is overwritten. It is true when the tap moves the
        // item to FAVORITE, from any state other than FAVORITE, null included.
        var isRegisterFavorite = item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue
        // Toggles the row model in place; since getItem returns this same object, the posted
        // rebind reads the new flag.
        item.flFavorite = if (isRegisterFavorite) {
            Constants.FavoriteStatus.FAVORITE.rawValue
        } else {
            Constants.FavoriteStatus.UN_FAVORITE.rawValue
        }
        // Posting defers notifyDataSetChanged until after the current click has been handled.
        holder.ivFavorite.post {
            notifyDataSetChanged()
        }


        //update cache favorite
        val favorite = TempSaveMapper.fromNewItemModel(
            item,
            if (item.flFavorite != Constants.FavoriteStatus.UN_FAVORITE.rawValue) {
                Constants.FavoriteStatus.UN_FAVORITE.rawValue
            } else {
                Constants.FavoriteStatus.FAVORITE.rawValue
            }
        )
        // Called once per tap, after the local model has changed.
        onItemClickListener?.onUpdateFavorite(favorite, isRegisterFavorite)
    }

    /**
     * Applies a favorite change to each item whose key equals cdKey, where the key is cdSize in
     * nenga mode and cdSyohin otherwise. A null key counts as 0, so cdKey 0 matches items that
     * have no key. There is no break, so every matching item is updated and each match posts its
     * own notifyDataSetChanged. The rebind then redraws each row's icon from flFavorite.
     */
    fun updateFavoriteItem(flFavorite: Int, cdKey: Int) {
        if (itemList.isNotEmpty()) {
            for (pos in 0 until itemList.size) {
                val key = if (isNenga) itemList[pos].cdSize else itemList[pos].cdSyohin
                if ((key ?: 0) == cdKey) {
                    if (flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                        holderItem?.ivFavorite?.setImageResource(R.drawable.icon_favorite_on)
                    } else {
                        holderItem?.ivFavorite?.setImageResource(R.drawable.icon_favorite_off)
                    }
                    itemList[pos].flFavorite = flFavorite
                    holderItem?.ivFavorite?.post {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * @param joinedTag ; で結合された文字列
     * @param viewHolder ViewHolder
     */
    private fun setTagText(joinedTag: String, viewHolder: ViewHolder) {
        // リサイクルされたItemView内のタイムを画面外に出す
        viewHolder.tags?.let { tags ->
            tags.getChildViews().forEach { it.visibility = View.GONE }
            // The container's children are hidden first, then one child per tag is shown. Example:
            // "a;b" on a container that already has three children shows child 0 as "a" and child
            // 1 as "b", and child 2 stays hidden. An empty string splits into one empty tag, so
            // one blank tag view is shown.
            for (tag in joinedTag.split(";").withIndex()) {
                val requiredChildCount = tag.index + 1
                // Children are reused by index. A new tag view is inflated straight into the
                // container only when there are fewer children than tags, so the count never goes
                // down.
                val tagView = if (tags.childCount >= requiredChildCount) {
                    // すでに生成されているTextViewがあれば、そのTextViewを取得する
                    tags.getChildAt(tag.index)
                } else {
                    // 無ければLayoutInflaterで追加する
                    inflater.inflate(R.layout.upgrade_item_tag_view, tags, true)
                    // ViewGroupに追加されたので、ViewGroupからTextViewを取得する
                    tags.getChildAt(tags.childCount - 1)
                } as TextView
                // 再度画面表示する
                tagView.visibility = View.VISIBLE
                // The child is cast to TextView, so every child of the container must be a
                // TextView.
                tagView.text = tag.value
            }
        }
    }

    /**
     * 年賀に条件で表示を変更する
     * @param isNenga Boolean
     * @param viewHolder ViewHolder
     */
    private fun setIsNengaView(isNenga: Boolean, viewHolder: ViewHolder) {
        // Chooses the NEW icon and arrow drawables for the mode. Nenga rows also hide the whole
        // price box and the collaboration icon, and other rows show the price box again.
        val newIconImage: Int
        val arrowImage: Int
        if (isNenga) {
            newIconImage = R.drawable.icon_new_nenga
            arrowImage = R.drawable.arrow_nenga_right
            viewHolder.boxPrice.visibility = View.GONE
            viewHolder.harekeCollaborationIconImage.visibility = View.GONE

        } else {
            newIconImage = R.drawable.icon_new
            arrowImage = R.drawable.arrow_pink_right
            viewHolder.boxPrice.visibility = View.VISIBLE
        }

        viewHolder.newIconImage.setImageResource(newIconImage)
        viewHolder.arrowImage.setImageResource(arrowImage)
    }

    inner class ViewHolder(parent: View) {
        val itemImage: ImageView
        val ivFavorite: ImageView
        val copyrightImage: ImageView
        val itemName: TextView
        val size: TextView
        val tags: LinearLayout?
        val label: TextView
        val price: TextView
        val label2: TextView
        val price2: TextView
        val newIconImage: ImageView
        val arrowImage: ImageView
        val harekeCollaborationIconImage: ImageView
        val boxPrice: View
        val boxPrice2: View

        init {
            itemImage = parent.findViewById(R.id.image)
            ivFavorite = parent.findViewById(R.id.iv_favorite)
            copyrightImage = parent.findViewById(R.id.copyrightImage)
            itemName = parent.findViewById(R.id.itemName)
            size = parent.findViewById(R.id.size)
            tags = parent.findViewById(R.id.tagContainer)
            label = parent.findViewById(R.id.label)
            price = parent.findViewById(R.id.price)
            label2 = parent.findViewById(R.id.label2)
            price2 = parent.findViewById(R.id.price2)
            newIconImage = parent.findViewById(R.id.newImage)
            arrowImage = parent.findViewById(R.id.arrowImage)
            harekeCollaborationIconImage = parent.findViewById(R.id.harekeCollaborationIconImage)
            boxPrice = parent.findViewById(R.id.box_price)
            boxPrice2 = parent.findViewById(R.id.secondPrice)
        }
    }

    /**
     * Fills the price area. An item with a non-empty kjHinban shows that text in bold and hides
     * the price. Otherwise the price comes from the classification code branch. Every path first
     * hides boxPrice2, and only some branches show it again.
     */
    private fun setStorePriceText(item: StoreItemListRowModel, holder: ViewHolder, rootView: View) {
        val kjHinban = item.kjHinban

        if (kjHinban != null && kjHinban.isNotEmpty()) {
            holder.boxPrice2.visibility = View.GONE
            holder.boxPrice.visibility = View.VISIBLE
            holder.price.visibility = View.GONE
            holder.label.visibility = View.VISIBLE
            holder.label.setTypeface(null, Typeface.BOLD)
            holder.label.text = item.kjHinban

        } else {
            holder.boxPrice2.visibility = View.GONE
            // Resets the bold typeface that a recycled row may still carry from the kjHinban
            // branch.
            holder.label.setTypeface(null, Typeface.NORMAL)
            holder.price.visibility = View.VISIBLE
            holder.label.text = ""

            // A null cdBunrui falls back to None, which reaches the else branch at the end and
            // shows a plain price.
            val syohinCd = item.cdBunrui?.let { PocketAliceSyohinBunruiCd.fromString(it) } ?: PocketAliceSyohinBunruiCd.None
            // The trailing ?: 0 covers the whole if expression. When kbTamen equals Tamen the
            // value is mnBaikaTamenZeikomi; otherwise it is mnBaikaHyouji, or mnBaikaHyoujiZeikomi
            // when that does not parse. Example: mnBaikaHyouji "abc" and mnBaikaHyoujiZeikomi
            // "1200" give 1200; if nothing parses the result is 0.
            val price: Int = if (item.kbTamen?.toInt() == KbTamen.Tamen.rawValue) { item.mnBaikaTamenZeikomi?.toIntOrNull() } else { item.mnBaikaHyouji?.toIntOrNull() ?: item.mnBaikaHyoujiZeikomi?.toIntOrNull() } ?: 0

            // Cleared so that branches which set no price (for example a price of 0) leave the
            // field empty instead of showing a recycled value.
            holder.price.text = null

            // A null sizeMnBaikaZeikomi counts as 0.
            val sizePrice = item.sizeMnBaikaZeikomi?.toInt() ?: 0
            // A null or non-numeric kb_parts gives null, which falls into the else arms of the
            // when (parts) blocks below and sets no price text.
            val parts = item.kb_parts?.toIntOrNull()?.let { KbParts.of(it) }
            // Fixed here, so in every when (priceDisplayMode) below only the
            // ListRepresentativeItem arm runs in this adapter.
            val priceDisplayMode = PriceDisplayMode.ListRepresentativeItem
            val isPostcard = item.isPostcard

            if (isPostcard) {
                holder.label.text = context.getString(R.string.store_item_list_postcard_label)
                holder.price.text = "%s\uff5e".format(getPriceFormatString((price * 10).toString()))

            } else {
                when (syohinCd) {
                    PocketAliceSyohinBunruiCd.Print -> {
                        // Print items show the size price, not the item price.
                        holder.price.text = getPriceFormatString(sizePrice.toString())
                    }

                    // Shows two labelled price lines: the size price on the first and the item
                    // price on the second.
                    PocketAliceSyohinBunruiCd.FrameItem -> {
                        holder.boxPrice2.visibility = View.VISIBLE
                        holder.label.text = context.getString(R.string.store_item_detail_print_price_title)
                        holder.label2.text = context.getString(R.string.store_item_detail_flame_price_title)
                        holder.price.text = getPriceFormatString(sizePrice.toString())
                        holder.price2.text = getPriceFormatString(price.toString())
                    }

                    PocketAliceSyohinBunruiCd.OriginalMount -> {
                        val syosai = item.kb_syosai
                        // Only the two listed kb_syosai values switch to the parts-based display.
                        // A null kb_syosai fails both checks and goes to the plain-price branch.
                        if (syosai?.toInt() == KbSyosai.NoInsetMediumWindow.rawValue || syosai?.toInt() == KbSyosai.NoInset.rawValue) {
                            when (parts) {
                                KbParts.Normal -> {
                                    when (priceDisplayMode) {
                                        PriceDisplayMode.ListNormalItem, PriceDisplayMode.Detail -> {
                                            holder.boxPrice2.visibility = View.VISIBLE
                                            holder.label.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                            holder.label2.text = context.getString(R.string.store_item_detail_photo_price_title)
                                            holder.price.text = context.getString(R.string.store_item_detail_free_price)
                                            holder.price2.text = getPriceFormatString(sizePrice.toString())
                                        }

                                        PriceDisplayMode.ListRepresentativeItem -> {
                                            // In representative mode this mount shows a fixed
                                            // string instead of a number.
                                            holder.price.text = context.getString(R.string.store_item_list_photo_price_only)
                                        }

                                        else -> {}
                                    }
                                }

                                KbParts.NoPhoto -> {
                                    holder.label.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                    holder.price.text = getPriceFormatString(price.toString())
                                }

                                else -> {}
                            }

                        } else {
                            // A zero price leaves the field empty, as cleared above.
                            if (price != 0) {
                                holder.price.text = getPriceFormatString(price.toString())
                            }
                        }
                    }

                    PocketAliceSyohinBunruiCd.PremiereMount -> {
                        val syosai = item.kb_syosai
                        if (syosai?.toInt() == KbSyosai.NoInsetMediumWindow.rawValue || syosai?.toInt() == KbSyosai.NoInset.rawValue) {
                            when (parts) {
                                KbParts.Normal -> {
                                    when (priceDisplayMode) {
                                        PriceDisplayMode.ListNormalItem, PriceDisplayMode.Detail -> {
                                            holder.boxPrice2.visibility = View.VISIBLE
                                            holder.label.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                            holder.label2.text = context.getString(R.string.store_item_detail_photo_price_title)
                                            holder.price.text = getPriceFormatString(price.toString())
                                            holder.price2.text = getPriceFormatString(sizePrice.toString())
                                        }

                                        // Shows the second line with a fixed label and text; the
                                        // first price line stays empty after the clear above.
                                        PriceDisplayMode.ListRepresentativeItem -> {
                                            holder.boxPrice2.visibility = View.VISIBLE
                                            holder.label.text = context.getString(R.string.store_item_list_photo_price_and_item_price)
                                            holder.price2.text = context.getString(R.string.store_item_list_photo_depend_number_of_sides)
                                        }

                                        else -> {}
                                    }
                                }

                                KbParts.NoPhoto -> {
                                    holder.label.text = context.getString(R.string.store_item_detail_cardboard_price_title)
                                    holder.price.text = getPriceFormatString(price.toString())
                                }

                                else -> {}
                            }

                        } else {
                            if (price != 0) {
                                holder.price.text = getPriceFormatString(price.toString())
                            }
                        }
                    }

                    PocketAliceSyohinBunruiCd.Album -> {
                        when (priceDisplayMode) {
                            PriceDisplayMode.ListNormalItem, PriceDisplayMode.Detail -> {
                                holder.boxPrice2.visibility = View.VISIBLE
                                holder.label.text = context.getString(R.string.store_item_detail_album_price_title)
                                holder.label2.text = context.getString(R.string.store_item_detail_photo_price_title)
                                holder.price.text = getPriceFormatString(price.toString())
                                holder.price2.text = getPriceFormatString(sizePrice.toString())
                            }

                            PriceDisplayMode.ListRepresentativeItem -> {
                                holder.boxPrice2.visibility = View.VISIBLE
                                holder.label.text = context.getString(R.string.store_item_list_photo_price_and_album_price)
                                // The second line shows the sum of both prices. Example: price
                                // 3000 and sizePrice 500 show the formatted value of 3500.
                                holder.price2.text = getPriceFormatString((price + sizePrice).toString())
                            }

                            else -> {}
                        }
                    }

                    // Both codes show only a fixed string in representative mode.
                    PocketAliceSyohinBunruiCd.FueDigiAlbum,
                    PocketAliceSyohinBunruiCd.MyPhotoCollection, -> {
                        when (priceDisplayMode) {
                            PriceDisplayMode.ListRepresentativeItem -> {
                                holder.price.text = context.getString(R.string.store_item_list_photo_depend_number_of_page)
                            }

                            else -> {}
                        }
                    }

                    else -> {
                        // Any other classification code shows the item price, and nothing is shown
                        // when the price is 0.
                        if (price != 0) {
                            holder.price.text = getPriceFormatString(price.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets every child after the first to alpha 0 and then animates each one back to 1 over
     * FADE_TIME ms; child 0 keeps its alpha. It needs a parent saved by getView, and it only
     * touches rows that exist at the time of the call.
     */
    fun fadeIn() {
        parent?.getChildViews()?.withIndex()?.forEach {
            if (it.index != 0) { it.value.alpha = 0f }
        }

        parent?.getChildViews()?.withIndex()?.forEach {
            if (it.index != 0) {
                it.value.animate()
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    }).alpha(1f).setDuration(FADE_TIME)
            }
        }
    }

    /**
     * animationEndListener runs once, when the last of the n-1 animated children ends, or at once
     * when parent is null or has at most one child.
     */
    fun fadeOut(animationEndListener: () -> Unit) {
        // Counts the children after index 0. Example: with 4 children fading is 3; each end
        // decrements it, and the third end calls the listener.
        var fading = (parent?.childCount ?: 0) - 1
        if (fading <= 0) animationEndListener()
        parent?.getChildViews()?.withIndex()?.forEach {
            if (it.index != 0) {
                it.value.animate()
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The listener runs when the counter reaches exactly 0, so it runs
                            // once even though each of the animations has its own listener.
                            if (--fading == 0) animationEndListener.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    }).alpha(0f).setDuration(FADE_TIME)
            }
        }
    }

    /**
     * Takes a snapshot of the current children as a list, so later changes to the group do not
     * affect an iteration that is already running.
     */
    private fun ViewGroup.getChildViews() = (0 until childCount).map { getChildAt(it) }

    /**
     * The position is the id, so an id follows the slot and not the item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    companion object {
        /**
         * Length in milliseconds of each fade animation in fadeIn and fadeOut.
         */
        const val FADE_TIME = 100L

    }


}
