package jp.co.telderel.pocketalice.family.presentation.store

import android.animation.Animator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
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
 * isNewList must hold one flag per entry of itemList, in the same order, because getView reads the
 * badge state by position.
 */
class StorePostCardListAdapter(
        context: Context,
        private val resource: Int,
        private val itemList: ArrayList<StorePostCardListRowModel>,
        isNewList: ArrayList<Boolean>,
        private val isPostcard: Boolean,
        private val cdBunrui: String?,
        private val fragmentManager: FragmentManager) : ArrayAdapter<StorePostCardListRowModel>(context, resource, itemList) {

    /**
     * Holder of the row most recently bound by getView, not of any particular item.
     * updateFavoriteItem sets its icon directly.
     */
    private var viewHolderItem: StorePostCardListAdapter.ViewHolder? = null

    /**
     * One entry per item, by position: true becomes VISIBLE and false becomes GONE, so getView can
     * assign it unchanged. For example, [true, false] becomes [VISIBLE, GONE].
     */
    private var isNewVisibilityList: MutableList<Int> = isNewList.map { if (it) { View.VISIBLE } else { View.GONE } }.toMutableList()

    private var inflater: LayoutInflater

    /**
     * Receives each favorite toggle made in a row. While it is null, toggles still change the
     * model but are not reported.
     */
    var onItemClickListener: OnItemClickListener? = null

    private var parent: ViewGroup? = null

    /**
     * Flags are appended even when collection is null, so the caller must pass matching sizes to
     * keep positions aligned with items.
     */
    fun addAll(collection: Collection<StorePostCardListRowModel>?, isNewList: ArrayList<Boolean>) {
        isNewVisibilityList.addAll(isNewList.map { if (it) { View.VISIBLE } else { View.GONE } }.toMutableList())
        collection?.let { super.addAll(it) }
    }

    /**
     * Uses the item's cdSize as its id. The id is 0 when the item or its cdSize is missing.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.cdSize?.toLong() ?: 0
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Kept for fadeIn and fadeOut, which animate nothing until a row has been bound at least
        // once.
        this.parent = parent
        var convertView = convertView
        val viewholder: ViewHolder
        if (convertView == null) {
            // The row is inflated without a parent, and the new holder is stored in the tag so a
            // recycled view skips the findViewById lookups.
            convertView = inflater.inflate(resource, null)
            viewholder = ViewHolder(convertView!!)
            convertView.tag = viewholder
        } else {
            viewholder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        viewHolderItem = viewholder

        // The listener is replaced on every bind so that a recycled row toggles the item now at
        // this position, not the one it showed before.
        viewholder.ivFavorite?.setOnClickListener {
            if (item != null) {
                updateStatusFavorite(viewholder, item)
            }
        }

        // 画像セット
        setThumbnailFromServer(item?.cdThumFile, viewholder.itemImage)

        viewholder.copyrightImage?.visibility = View.GONE

        item?.kbCopyright?.let { kbCopyright ->
            if (kbCopyright.toInt() != 0) {
                CopyRight.from(kbCopyright.toInt())?.let { copyRight ->
                    copyRight.getImageResource(context.resources, context.packageName)?.let {
                        viewholder.copyrightImage?.apply {
                            setImageDrawable(it)
                            visibility = View.VISIBLE
                        }
                    }
                } ?: run { viewholder.copyrightImage?.visibility = View.GONE }
            }
        }

        item?.let {
            val flFavorite = item.flFavorite
            val favoriteType = Constants.FavoriteStatus.FAVORITE.rawValue
            if (flFavorite != null && flFavorite == favoriteType) {
                viewholder.ivFavorite?.setImageResource(R.drawable.icon_favorite_on)
            } else {
                viewholder.ivFavorite?.setImageResource(R.drawable.icon_favorite_off)
            }
        } ?: run { viewholder.ivFavorite?.setImageResource(R.drawable.icon_favorite_off) }
        // NEW画像セット
        viewholder.newIconImage?.visibility = isNewVisibilityList[position]

        // 商品名セット
        viewholder.itemName?.text = item?.kjSyohin

        // サイズセット
        viewholder.size?.text = item?.kjSize

        // 価格セット
        viewholder.price?.visibility = View.GONE

        // Builds one span-styled chip per category string. A null or empty list gives an empty
        // builder.
        val postcardTextSpannable = getRoundedBackgroundSpannableString(context
                ,item?.bunrui
                ,R.color.colorPostCardPurpose
                ,R.color.colorBlackText)
        if (postcardTextSpannable.isNotEmpty()) {
            // カテゴリセット（ハガキは用途）
            viewholder.postcardText?.visibility = View.VISIBLE
        }

        // ハガキフレンズコラボアイコン
        viewholder.harekeCollaborationIconImage?.visibility = if (item?.selectImageType ?: null == SelectImageType.HARE_KE_COLLABORATION) View.VISIBLE else View.GONE

        // カテゴリセット（ハガキ用途リスト）
        viewholder.postcardText?.setText(postcardTextSpannable, TextView.BufferType.SPANNABLE)

        // 品番セット
        if (item != null && item.kjHinban != null && item.kjHinban!!.isNotEmpty()) {
            // Shown only for a non-null, non-empty item number. Otherwise it is hidden, so
            // recycled rows do not show stale text.
            viewholder.kjHinban?.visibility = View.VISIBLE
            viewholder.kjHinban?.text = item.kjHinban
        } else {
            viewholder.kjHinban?.visibility = View.GONE
        }

        return convertView
    }

    /**
     * The icon is set from the old flag to the state it is about to become, before the model
     * itself is flipped.
     */
    private fun updateStatusFavorite(viewholder: StorePostCardListAdapter.ViewHolder, item: StorePostCardListRowModel) {
        val flFavorite = item.flFavorite
        val favoriteType = Constants.FavoriteStatus.FAVORITE.rawValue
        var isRegisterFavorite = false
        if (flFavorite == null || flFavorite != favoriteType) {
            viewholder.ivFavorite?.setImageResource(R.drawable.icon_favorite_on)
        } else {
            viewholder.ivFavorite?.setImageResource(R.drawable.icon_favorite_off)
        }

        item?.apply {
            // Only FAVORITE becomes UN_FAVORITE. Anything else, including null, becomes
            // FAVORITE, and only that branch reports a registration.
            if (flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                this.flFavorite = Constants.FavoriteStatus.UN_FAVORITE.rawValue
            } else {
                this.flFavorite = Constants.FavoriteStatus.FAVORITE.rawValue
                isRegisterFavorite = true
            }
        }

        // Posting delays the redraw until the current click handling on the main thread has
        // finished. All rows are then rebound from the changed models.
        viewholder?.ivFavorite?.post {
            notifyDataSetChanged()
        }
        val tempSave = TempSaveMapper.fromNewPostCardModel(item!!,
                if (item.flFavorite == null || item.flFavorite != Constants.FavoriteStatus.UN_FAVORITE.rawValue)
                    Constants.FavoriteStatus.UN_FAVORITE.rawValue
                else
                    Constants.FavoriteStatus.FAVORITE.rawValue)

        // isRegisterFavorite is true only when this tap turned the item into FAVORITE.
        onItemClickListener?.onUpdateFavorite(tempSave, isRegisterFavorite)
    }

    /**
     * Every item whose cdSize equals cdKey gets the new flag, so duplicate keys are all updated.
     * The icon change is applied to the last bound holder, and the posted notifyDataSetChanged
     * then rebinds every row from itemList.
     */
    fun updateFavoriteItem(flFavorite: Int, cdKey: Int) {
        if (itemList.isNotEmpty()) {
            for (i in itemList.indices) {
                if (itemList[i].cdSize == cdKey) {
                    if (flFavorite == Constants.FavoriteStatus.FAVORITE.rawValue) {
                        viewHolderItem?.ivFavorite?.setImageResource(R.drawable.icon_favorite_on)
                    } else {
                        viewHolderItem?.ivFavorite?.setImageResource(R.drawable.icon_favorite_off)
                    }
                    itemList[i].flFavorite = flFavorite
                    viewHolderItem?.ivFavorite?.post {
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun setThumbnailFromServer(fileName: String?, imageView: ImageView) {
        val url = "https://photo-store.example/assets/item/size/" + fileName

        // fit() waits until the ImageView is measured and resizes the image to its bounds, and
        // centerInside scales it without cropping.
        Picasso.get().load(url).fit().centerInside().into(imageView, CallbackSetBitmap())
    }

    inner class CallbackSetBitmap : Callback {
        override fun onSuccess() {
        }

        override fun onError(e: Exception) {
        }
    }

    /**
     * １つのspannableに各文字列の帯状の背景を設定する
     * @param context 画面使用のコンテキスト
     * @param textList 対象の文字列リスト
     * @param orangeColorTextPair 帯状の背景色のリソースID
     * @param blackColorTextPair 文字色のリソースID
     * @return １つのspannableに各文字列の帯状の背景を設定した結果
     */
    private fun getRoundedBackgroundSpannableString(
            context: Context,
            textList: ArrayList<String>?,
            orangeColorTextPair: Int,
            blackColorTextPair: Int): SpannableStringBuilder {

        // Each string is followed by one space, and its span covers only the string. For example,
        // ["A", "BC"] gives "A BC ", with spans at 0..1 and 2..4.
        val spannable = SpannableStringBuilder()

        textList?.apply {
            var ix = 0
            // 各文字列に帯状の背景を設定する
            forEach { text ->
                spannable.append(text)
                spannable.append(" ")
                val orangeColorText = context.resources.getColor(orangeColorTextPair)
                val blackColorText = context.resources.getColor(blackColorTextPair)
                // The rounded background uses the first color as its fill and the second as its
                // text color. The text size is 13 scaled by scaledDensity, so it follows the
                // user's font scale.
                spannable.setSpan(
                        RoundedBackgroundSpan(
                                orangeColorText,
                                blackColorText,
                                13 * context.resources.displayMetrics.scaledDensity),
                        ix, // 帯状の背景開始位置
                        ix + text.length, // 帯状の背景終了位置
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 帯状の背景広域設定値
                )
                // Moves ix past the string and its trailing space, keeping it equal to the
                // builder's length before the next append.
                ix += (text.length + 1)
            }
        }

        return spannable
    }

    /**
     * list表示フェードイン
     */
    fun fadeIn() {
        // The first child is never touched by either fade. Every other child is set fully
        // transparent before it animates back to opaque.
        parent?.apply {
            getChildViews(this)
                    .filterIndexed { index, _ -> index != 0 }
                    .forEach { it.alpha = 0f }
        }

        parent?.apply {
            getChildViews(this)
                    .filterIndexed { index, _ -> index != 0 }
                    .forEach {
                        it.animate()
                                .setListener(object : Animator.AnimatorListener {
                                    // Once any one child's animation ends, all children except the
                                    // first are forced to alpha 1, so a row that did not finish
                                    // its own fade still ends up visible.
                                    override fun onAnimationEnd(animation: Animator) {
                                        this@StorePostCardListAdapter.parent?.apply {
                                            getChildViews(this).filterIndexed { index, _ -> index != 0 }.forEach {
                                                it.alpha = 1f
                                            }
                                        }
                                    }
                                    override fun onAnimationRepeat(animation: Animator) {}
                                    override fun onAnimationCancel(animation: Animator) {}
                                    override fun onAnimationStart(animation: Animator) {}
                                })
                                .alpha(1f)
                                .duration = 100
                    }
        }
    }

    /**
     * list表示フェードアウト
     * @param animationEndListener AnimationEndイベントに拾ってもらうための引数リスナー
     */
    fun fadeOut(animationEndListener: () -> Unit) {
        // Counts the children still fading, so animationEndListener runs once, when the last one
        // ends, or at once when parent is null or has at most one child.
        var fading = (parent?.childCount ?: 0) - 1
        if (fading <= 0) animationEndListener()
        parent?.apply {
            getChildViews(this)
                    .filterIndexed { index, _ -> index != 0 }
                    .forEach {
                        it.animate()
                                .setListener(object : Animator.AnimatorListener {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // With four children, fading starts at 3 and three
                                        // animations run, so the listener fires on the third end.
                                        if (--fading == 0) animationEndListener()
                                    }
                                    override fun onAnimationRepeat(animation: Animator) {}
                                    override fun onAnimationCancel(animation: Animator) {}
                                    override fun onAnimationStart(animation: Animator) {}
                                })
                                .alpha(0f)
                                .duration = 100
                    }
        }
    }

    /*
     * 親インスタンスのチャイルドうぃ取得する
     */
    private fun getChildViews(parentView: ViewGroup): List<View> {
        // Only children currently attached to the parent are returned, in child index order, which
        // is why the fades act on rows now on screen.
        return mutableListOf<View>().also { viewList ->
            for (i in 0 until parentView.childCount) {
                viewList.add(parentView.getChildAt(i))
            }
        }
    }

    /**
     * Views are looked up once per inflated row and then reused through the row's tag.
     */
    inner class ViewHolder(view: View) {
        val itemImage: ImageView = view.findViewById(R.id.image)
        val ivFavorite: ImageView = view.findViewById(R.id.iv_favorite)
        val copyrightImage: ImageView = view.findViewById(R.id.copyrightImage)
        val itemName: TextView = view.findViewById(R.id.itemName)
        val size: TextView = view.findViewById(R.id.size)
        val price: TextView = view.findViewById(R.id.price)
        val postcardText: TextView = view.findViewById(R.id.postcardText)
        val kjHinban: TextView = view.findViewById(R.id.kjHinban)
        val newIconImage: ImageView = view.findViewById(R.id.newImage)
        val harekeCollaborationIconImage: ImageView = view.findViewById(R.id.harekeCollaborationIconImage)
    }

    interface OnItemClickListener {
        /**
         * item is the copy built by TempSaveMapper, not the adapter's own model.
         */
        fun onUpdateFavorite(item: StorePostCardListRowModel, isRegisterFavorite: Boolean)
    }
}
