/*
 * Shows store items in a list two per row, for an ArrayAdapter whose elements are rows rather than
 * single items. The constructor and addAll split a flat item list into rows of COLUMN entries and
 * pad a short last row with nulls. getView binds each non-null slot to one of the two view groups
 * in the row layout and translates row and slot back to a flat index. Taps on a slot or its
 * favorite icon reach onPanelClickListener with that flat index. isNewVisibilityList is read by
 * flat index, viewGroupItem is the slot bound most recently, and parent is kept by getView so
 * fadeIn and fadeOut have children to animate.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.animation.Animator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper

/**
 * resource must be a layout containing the ids frame1 through kjHinban2 that ViewHolder looks up,
 * and isNewList runs parallel to itemList, one flag per item in the same order.
 */
class StorePostcardPanelAdapter(
    context: Context,
    private val resource: Int,
    private val itemList: ArrayList<StorePostCardListRowModel>,
    isNewList: ArrayList<Boolean>,
    private val isPostcard: Boolean,
    private val cdBunrui: String?,
    private val fragmentManager: FragmentManager
) : ArrayAdapter<List<StorePostCardListRowModel?>>(context, resource) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * onClick and onUpdateFavorite both receive the flat item index worked out by flatIndexOf, not
     * the row position.
     */
    interface OnPanelClickListener {
        fun onClick(index: Int)
        fun onUpdateFavorite(item: StorePostCardListRowModel, position: Int, isRegisterFavorite: Boolean)
    }

    companion object {
        /**
         * ViewHolder holds exactly two slot groups, so rows built with a larger COLUMN would index
         * past viewGroupList in getView.
         */
        const val COLUMN = 2
    }

    var onPanelClickListener: OnPanelClickListener? = null

    /**
     * Holds one entry per flat item, and getView reads it by realIndex, so it must have at least
     * as many entries as there are non-null items in all rows.
     */
    private var isNewVisibilityList: MutableList<Int> = isNewList.map { isNew -> if (isNew) View.VISIBLE else View.GONE }.toMutableList()

    /**
     * Five items become the rows [a,b], [c,d] and [e,null], while an empty itemList adds no rows
     * at all.
     */
    init {
        var itemRowList: MutableList<StorePostCardListRowModel?> = mutableListOf()

        itemList.forEach {
            // A full row is only flushed when the next item arrives, so the last row is always
            // still pending when the loop ends and is added below.
            if (itemRowList.size == COLUMN) {
                add(itemRowList.toList())
                itemRowList = mutableListOf()
            }
            itemRowList.add(it)
        }

        // itemListの要素数がCOLUMNで割り切れない場合、調整する
        if (itemRowList.isNotEmpty()) {
            // A single leftover item gets COLUMN minus 1, which is one null, so every row has
            // exactly COLUMN slots for getView.
            for (i in 0 until COLUMN - itemRowList.size) {
                itemRowList.add(null)
            }

            add(itemRowList.toList())
        }
    }

    /**
     * The new items start a fresh row instead of filling the null slot of the previous last row.
     * Three items followed by addAll of two give [a,b], [c,null], [d,e], and d still gets flat
     * index 3 because flatIndexOf skips the null, matching its new flag at index 3.
     */
    fun addAll(itemList: ArrayList<StorePostCardListRowModel>, isNewList: ArrayList<Boolean>) {
        isNewVisibilityList.addAll(isNewList.map { isNew -> if (isNew) View.VISIBLE else View.GONE }.toMutableList())

        var itemRowList: MutableList<StorePostCardListRowModel?> = mutableListOf()

        itemList.forEach {
            if (itemRowList.size == COLUMN) {
                add(itemRowList.toList())
                itemRowList = mutableListOf()
            }
            itemRowList.add(it)
        }

        // itemListの要素数がCOLUMNで割り切れない場合、調整する
        if (itemRowList.isNotEmpty()) {
            for (i in 0 until COLUMN - itemRowList.size) {
                itemRowList.add(null)
            }
            add(itemRowList.toList())
        }
    }

    /**
     * Every item whose cdSize equals cdKey gets flFavorite stored, and items with a null cdSize
     * are skipped. The icon change only touches viewGroupItem, and the posted notifyDataSetChanged
     * makes getView redraw every visible icon from the stored item state.
     */
    fun updateFavoriteItem(flFavorite: Int, cdKey: Int) {
        if (itemList.isNullOrEmpty()) {
            return
        }
        (0 until itemList.size).forEach { index ->
            itemList[index].cdSize?.let {
                if (it == cdKey) {
                    viewGroupItem?.ivFavorite?.setImageResource(
                        when (flFavorite) {
                            Constants.FavoriteStatus.FAVORITE.rawValue -> R.drawable.icon_favorite_on
                            else -> R.drawable.icon_favorite_off
                        }
                    )
                    itemList[index].flFavorite = flFavorite
                    // post runs the redraw on the view's thread after the current message, so it
                    // does not happen in the middle of the loop.
                    viewGroupItem?.ivFavorite?.post { notifyDataSetChanged() }
                }
            }
        }
    }

    /**
     * Set in getView to each slot as it is bound, so it ends up as the last slot of the last row
     * drawn, and it stays null before the first getView, so the icon calls in updateFavoriteItem
     * do nothing then.
     */
    private var viewGroupItem: StorePostcardPanelViewGroup? = null

    /**
     * Looks up both slots once for each inflated row and is kept in the view's tag, so a recycled
     * row skips the findViewById calls.
     */
    inner class ViewHolder(parent: View) {
        val viewGroupList: List<StorePostcardPanelViewGroup> = listOf(
            StorePostcardPanelViewGroup(
                parent.findViewById(R.id.frame1),
                parent.findViewById(R.id.image1),
                parent.findViewById(R.id.iv_favorite1),
                parent.findViewById(R.id.copyrightImage1),
                parent.findViewById(R.id.itemName1),
                parent.findViewById(R.id.price1),
                parent.findViewById(R.id.postcardText1),
                parent.findViewById(R.id.newImage1),
                parent.findViewById(R.id.harekeCollaborationIconImage1),
                parent.findViewById(R.id.kjHinban1)
            ),
            StorePostcardPanelViewGroup(
                parent.findViewById(R.id.frame2),
                parent.findViewById(R.id.image2),
                parent.findViewById(R.id.iv_favorite2),
                parent.findViewById(R.id.copyrightImage2),
                parent.findViewById(R.id.itemName2),
                parent.findViewById(R.id.price2),
                parent.findViewById(R.id.postcardText2),
                parent.findViewById(R.id.newImage2),
                parent.findViewById(R.id.harekeCollaborationIconImage2),
                parent.findViewById(R.id.kjHinban2)
            )
        )
    }

    inner class StorePostcardPanelViewGroup(
        val frame: FrameLayout,
        val itemImage: ImageView,
        val ivFavorite: ImageView,
        val copyrightImage: ImageView,
        val itemName: TextView,
        val price: TextView,
        val posrcardText: TextView,
        val newIconImage: ImageView,
        val harekeCollaborationIconImage: ImageView,
        val kjHinban: TextView
    )

    private var parent: ViewGroup? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The last parent seen here is the only one fadeIn and fadeOut act on. Before the first
        // getView it is null: neither animates, and fadeOut only calls its listener.
        this.parent = parent
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            // With a null root, the layout_ attributes on the layout's root element are not
            // applied when it is inflated.
            view = inflater.inflate(resource, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast holds only for convertViews that this adapter created, since only those
            // carry a ViewHolder tag.
            holder = convertView.tag as ViewHolder
        }

        getItem(position)?.let { itemPanelList ->
            for (index in 0 until itemPanelList.size) {

                // This maps the row and slot back to a flat item index. Row 3, slot 1 gives 3*2+1
                // = 7 when earlier rows are full. Padded null slots in earlier rows are not
                // counted.
                val realIndex = flatIndexOf(position, index)
                val viewGroup = holder.viewGroupList[index]
                // This is overwritten for every slot, which is why updateFavoriteItem sees only
                // the latest one.
                viewGroupItem = viewGroup
                val item = itemPanelList[index]
                if (item == null) {
                    // INVISIBLE still takes up layout space, so the real item in a padded row
                    // stays in its own column.
                    viewGroup.frame.visibility = View.INVISIBLE
                } else {
                    viewGroup.run {
                        frame.visibility = View.VISIBLE

                        // Both listeners are set again on every bind, so a recycled row reports
                        // the realIndex of the item it shows now and not an older one.
                        frame.setOnClickListener {
                            onPanelClickListener?.onClick(realIndex)
                        }

                        ivFavorite.setOnClickListener {
                            updateStatusFavorite(viewGroup, item, realIndex)
                        }

                        itemName.text = item.kjSize

                        setThumbnailFromServer(item.cdThumFile, itemImage)

                        copyrightImage.visibility = View.GONE

                        val kbCopyright = item.kbCopyright
                        if (kbCopyright != null && kbCopyright.toInt() != 0) {
                            copyrightImage.setImageDrawable(
                                CopyRight.from(kbCopyright.toInt())?.getImageResource(context.resources, context.packageName)
                            )
                            copyrightImage.visibility = View.VISIBLE
                        }

                        ivFavorite.setImageResource(
                            when (item.flFavorite) {
                                Constants.FavoriteStatus.FAVORITE.rawValue -> R.drawable.icon_favorite_on
                                else -> R.drawable.icon_favorite_off
                            }
                        )

                        // This indexes by realIndex rather than position, because position counts
                        // rows.
                        newIconImage.visibility = isNewVisibilityList[realIndex]

                        price.visibility = View.GONE

                        // 目的
                        val spannableString = context.getRoundedBackgroundSpannableString(item.bunrui, R.color.colorPostCardPurpose, R.color.colorBlackText)
                        if (spannableString.isNotEmpty()) {
                            posrcardText.visibility = View.VISIBLE
                        }
                        harekeCollaborationIconImage.visibility =
                            if (item.selectImageType == SelectImageType.HARE_KE_COLLABORATION) View.VISIBLE else View.GONE
                        posrcardText.setText(spannableString, TextView.BufferType.SPANNABLE)

                        if (!item.kjHinban.isNullOrEmpty()) {
                            kjHinban.visibility = View.VISIBLE
                            kjHinban.text = item.kjHinban
                        } else {
                            kjHinban.visibility = View.GONE
                        }
                    }
                }
            }
        }
        return view
    }

    /**
     * Adds the non-null slots of every row before position to the slot index, which costs one pass
     * over the earlier rows on each call.
     */
    private fun flatIndexOf(position: Int, index: Int): Int {
        var count = index
        for (row in 0 until position) {
            count += getItem(row)?.count { it != null } ?: 0
        }
        return count
    }

    private fun setThumbnailFromServer(fileName: String?, imageView: ImageView) {
        Picasso.get().load("https://photo-store.example/assets/item/size/" + fileName)
            .into(imageView, CallbackSetBitmap())
    }

    /**
     * Both callbacks are empty, so Picasso's success or failure has no further effect here.
     */
    inner class CallbackSetBitmap : Callback {

        override fun onSuccess() {}

        override fun onError(e: Exception) {}
    }

    /**
     * Sets the icon from the state before the tap, flips item.flFavorite in place, posts a redraw,
     * and then reports the change.
     */
    private fun updateStatusFavorite(viewGroup: StorePostcardPanelViewGroup, item: StorePostCardListRowModel, index: Int) {

        // Only an explicit "favorite" state turns into un-favorite; any other state becomes a favorite
        val isRegisterFavorite = item.flFavorite != Constants.FavoriteStatus.FAVORITE.rawValue

        viewGroup.ivFavorite.setImageResource(
            when (item.flFavorite) {
                Constants.FavoriteStatus.FAVORITE.rawValue -> R.drawable.icon_favorite_off
                else -> R.drawable.icon_favorite_on
            }
        )
        item.flFavorite = if (isRegisterFavorite) Constants.FavoriteStatus.FAVORITE.rawValue else Constants.FavoriteStatus.UN_FAVORITE.rawValue
        viewGroup.ivFavorite.post { notifyDataSetChanged() }
        // Because item.flFavorite has already been flipped, the second argument is the state from
        // before the tap. For example, an item that was FAVORITE is now UN_FAVORITE, so FAVORITE
        // is passed.
        val model = TempSaveMapper.fromNewPostCardModel(
            item,
            if (item.flFavorite == Constants.FavoriteStatus.UN_FAVORITE.rawValue) {
                Constants.FavoriteStatus.FAVORITE.rawValue
            } else {
                Constants.FavoriteStatus.UN_FAVORITE.rawValue
            }
        )
        onPanelClickListener?.onUpdateFavorite(model, index, isRegisterFavorite)
    }

    /**
     * 背景を丸付きテキストに変換
     * */
    private fun Context.getRoundedBackgroundSpannableString(
        list: ArrayList<String>?, backgroundColorResId: Int, textColorResId: Int
    ): SpannableStringBuilder {
        // Given ["A","BC"], this builds "A BC " with spans over [0,1) and [2,4), so the spaces
        // between tags get no background. A null list gives an empty builder, which leaves
        // posrcardText unchanged in getView.
        val spannableString = SpannableStringBuilder()
        list?.let {
            // Converts 13 sp into pixels using the display's scaled density.
            val textSizeSp = resources.displayMetrics.scaledDensity * 13

            var startPos = 0
            list.forEach {
                spannableString.append(it)
                spannableString.append(" ")
                spannableString.setSpan(
                    RoundedBackgroundSpan(
                        ContextCompat.getColor(this, backgroundColorResId),
                        ContextCompat.getColor(this, textColorResId),
                        textSizeSp
                    ), startPos, startPos + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The extra 1 steps over the space that follows each tag.
                startPos += it.length + 1
            }
        }
        return spannableString
    }

    /**
     * Skips child 0. It first makes every other child transparent and then animates each one to
     * opaque over 100 ms. Each child's end callback sets all of these children to fully opaque
     * again.
     */
    fun fadeIn() {
        this.parent?.getChildViews()?.forEachIndexed { index, view ->
            if (index != 0) {
                view.alpha = 0f
            }
        }
        this.parent?.getChildViews()?.forEachIndexed { index, view ->
            if (index != 0) {
                // The listener stays on the view's animator until another listener replaces it, as
                // fadeOut does.
                view.animate().setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        this@StorePostcardPanelAdapter.parent?.getChildViews()?.forEachIndexed { index, view ->
                            if (index != 0) {
                                view.alpha = 1f
                            }
                        }
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                }).alpha(1f).duration = 100
            }
        }
    }

    fun fadeOut(animationEndListener: () -> Unit) {
        // Counts the children still fading, so the listener runs once, when the last one ends, or
        // at once when the parent is null or has only one child.
        var fading = (this.parent?.childCount ?: 0) - 1
        // If there is nothing to fade, the listener has already run here, and the loop below finds
        // no children to animate.
        if (fading <= 0) animationEndListener()
        this.parent?.getChildViews()?.forEachIndexed { index, view ->
            if (index != 0) {
                view.animate().setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        if (--fading == 0) animationEndListener()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                }).alpha(0f).duration = 100
            }
        }
    }

    /**
     * Returns the children in index order, which is the order that fadeIn and fadeOut use to
     * decide that index 0 is skipped.
     */
    private fun ViewGroup.getChildViews(): List<View> {
        val views = mutableListOf<View>()
        repeat(childCount) {
            val child = getChildAt(it)
            views.add(child)
        }
        return views
    }
}
