/*
 * Builds one ViewPager page per entry in storeItemPageModel.result.page, ordered by page number,
 * and loads each page's image asynchronously through the listener's Single<OrderImage>. Once the
 * image arrives and the view has been laid out, overlay views are placed on the page's FrameLayout
 * at each koma's mask position. The mask coordinates are scaled by the displayed width divided by
 * the bitmap width. An unselected koma gets a plus button, and a selected koma gets an edit button
 * and a clickable mask area. Every click is routed back to the listener, which opens hare/ke photo
 * selection or a dialog. The subscriber is kept in the image view's tag so that destroyItem and
 * stop() can dispose it and recycle the shown bitmap.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import java.util.EnumSet

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants.KbMask2
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl

/**
 * selectedCdKomaList maps a page number to the cdKoma values already chosen on that page, and
 * hareImageByCdKomaMap maps page number, then cdKoma, to an image direction. Both are read only
 * when buttons are built, so reassigning selectedCdKomaList changes only pages whose buttons are
 * added afterwards.
 */
class StorePhotoSelectTopImagePagerAdapter(
    private val context: Context,
    var selectedCdKomaList: Map<Int, Set<Int>>,
    private val listner: ImagePagerAdapterListener,
    private val hareImageByCdKomaMap: Map<Int, Map<Int, ImageDirectionType>>,
    private val storeItemPageModel: StoreItemPageModel,
    private val isDesignSeal: Boolean
) : PagerAdapter() {

    /**
     * Holds the container from the most recent instantiateItem call; stop() works on it and does
     * nothing while it is still null.
     */
    private var mContainer: ViewGroup? = null
    /**
     * Receives the tapped image view and the pager position, not the page number; while null,
     * image taps do nothing.
     */
    var mOnClickItemListener: ((View, Int) -> Unit)? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mContainer = container
        val view = View.inflate(
            context,
            R.layout.view_store_photo_select_top_view_pager_adapter_page,
            null
        )

        // Pages are re-sorted on every call and indexed by position, so pages with no_page "3",
        // "1", "2" give noPage 1 at position 0. The index stays in range because getCount returns
        // the same list's size.
        val noPage = storeItemPageModel.result?.page?.sortedBy { it.no_page?.toInt() }?.get(position)?.no_page?.toInt()

        // The image request, the click handler and attaching the view to the container all depend
        // on a page number being found.
        if (noPage != null) {
            // 画像
            val imageView = view.findViewById<ImageView>(R.id.image)
            // ボタンが表示されるレイアウト
            val frameImageLayout = view.findViewById<FrameLayout>(R.id.frameImageLayout)

            // Each page gets its own subscriber bound to its noPage and views.
            val orderImageSubscriber = SingleMergedImageForAdapterSubscriber(noPage, imageView, frameImageLayout, container)
            // destroyItem and stop() read this tag back as a Disposable to cancel a load that has
            // not finished.
            imageView.tag = orderImageSubscriber
            // onSuccess touches views, so the listener's Single must deliver its result on the
            // main thread.
            listner.getOrderImageForPurchaseConfirmAdapter(noPage).subscribe(orderImageSubscriber)

            imageView.setOnClickListener {
                mOnClickItemListener?.invoke(it, position)
            }

            container.addView(view)
        }

        return view
    }

    /**
     * Inner class so that it can reach the adapter's listener, isDesignSeal and
     * addImageActionButtons.
     */
    inner class SingleMergedImageForAdapterSubscriber(
        private val noPage: Int,
        private val imageView: ImageView,
        val frameImageLayout: FrameLayout,
        private val container: ViewGroup): DisposableSingleObserver<OrderImage>(){
        override fun onSuccess(t: OrderImage) {
            imageView.setImageBitmap(t.image)

            // The merged-image callback fires only when hareInfo is non-empty.
            if (t.hareInfo.isNotEmpty()) {
                listner.onLoadImageMergeSuccess(noPage, t.image)
            }

            // The buttons need imageView.width, which stays 0 until the view is laid out, so they
            // are added from a one-shot global layout listener. The listener is held in a var so
            // the lambda can remove itself after its first run; otherwise every later layout pass
            // would add another set of buttons. It is removed through the pager, whose observer is the
            // window's: a page replaced before its first layout has lost it, and would loop.
            var _observer: ViewTreeObserver.OnGlobalLayoutListener? = null
            _observer = ViewTreeObserver.OnGlobalLayoutListener {
                container.requestLayout()

                // t.image.width is the bitmap's pixel width; addImageActionButtons divides the
                // laid-out view width by it to get the scale.
                addImageActionButtons(noPage, t.image.width, isDesignSeal, imageView, frameImageLayout)

                container.viewTreeObserver?.removeOnGlobalLayoutListener(_observer)
            }
            imageView.viewTreeObserver?.addOnGlobalLayoutListener(_observer)
        }

        /**
         * A failed load is only logged, so the page keeps no image and no buttons.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
        }
    }

    /**
     * Cancels the pending load first, so a late result cannot write into a page that has been
     * removed.
     */
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        if(any is ViewGroup) {
            val imageView = any.findViewById<ImageView?>(R.id.image)
            (imageView?.tag as Disposable?)?.dispose()
            imageView?.tag = null
            (imageView?.drawable as BitmapDrawable?)?.let { drawable ->
                drawable.bitmap?.let {
                    // The isRecycled check stops a bitmap that was already recycled, for example
                    // by stop(), from being recycled a second time.
                    if (!it.isRecycled) {
                        drawable.bitmap.recycle()
                    }
                }
            }
            imageView?.setImageDrawable(null)
            imageView?.setImageBitmap(null)

            // Removes the overlay buttons and mask areas along with the page's own children before
            // the page is detached.
            any.removeAllViews()
        }
        container.removeView(any as View)
    }

    /**
     * Returns 0 while result or its page list is null, so the pager shows no pages.
     */
    override fun getCount(): Int = storeItemPageModel.result?.page?.size ?: 0

    /**
     * instantiateItem returns the page view itself as its key, so identity equality is enough
     * here.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean = view == any

    /**
     * 「加工」ボタンと「追加」ボタンを追加します。
     *
     * 加工ボタンのアイコンは明示的に指定した画像をそのまま使用します。
     *
     * 追加ボタンのアイコンも明示的に指定します。
     */
    fun addImageActionButtons(noPage: Int, bitmapWidth: Int, isDesignSeal: Boolean, imageView: ImageView, frameImageLayout: FrameLayout) {
        // 画像の拡縮率
        val imageMagni: Double = imageView.width /
            bitmapWidth.toDouble()

        // 画像のステータス情報
        val imageStatus = storeItemPageModel.result?.page?.find { it.no_page?.toInt() == noPage }
            ?: return
        // When the page has patterns, the layers come from the pattern matching the listener's
        // cd_ptn, falling back to the first pattern when there is no match or the listener returns
        // null. Without patterns, the page's own koma list is used.
        val koma = if (!imageStatus.ptn.isNullOrEmpty()) {
            val selectedPtnId = listner.getCdPtn(noPage)
            (imageStatus.ptn.find { it.cd_ptn?.toInt() == selectedPtnId} ?: imageStatus.ptn.first()).koma
        } else {
            imageStatus.koma
        }

        // The computed pixel positions are passed through this strategy before the views are
        // placed.
        val scaleUp = ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()

        // 画像の拡縮率を補正
        koma?.sortedBy { it.no_zorder?.toInt() }?.forEach { klayer ->
            // コマのCD
            var cdKoma = klayer.cd_koma?.toInt() ?: return@forEach
            // For a design seal every layer shares cdKoma 1, and a layer counts as selected as
            // soon as any koma on the page is selected.
            if (isDesignSeal) {
                cdKoma = 1
            }

            // 選択候補のタイプ
            val isSelectableTypeSet: EnumSet<ImageInfo.ImageType> = klayer.kb_gazo.selectableTypeSet

            // 既に選択済みのコマか
            val isSelectedKoma = selectedCdKomaList[noPage].let {it?.contains(cdKoma) ?: false } ||
                    isDesignSeal && selectedCdKomaList[noPage].let { !it.isNullOrEmpty() }
            // Layers are sorted by no_zorder, so their views are added in that order and later
            // layers draw on top within the FrameLayout. Layers without a cd_koma are skipped.
            if (!isSelectedKoma) {
                // 幅と高さ
                val buttonIconWidth = klayer.no_mask_width?.toInt() ?: 0
                // The plus button is centred on the mask centre scaled by imageMagni. For example,
                // left 100 and width 200 at imageMagni 0.5 give (100 + 100) * 0.5 = 100 before
                // scaleup; the halving uses integer division.
                val buttonIconHeight = klayer.no_mask_height?.toInt() ?: 0

                // -------------------------------------------------------------------------
                // 追加ボタン
                // -------------------------------------------------------------------------
                addPlusButton(
                    scaleUp.scaleup(
                        (((klayer.no_mask_left?.toInt() ?:0) +
                            (buttonIconWidth / 2)) *
                            imageMagni).toInt().toFloat()).toInt(),
                    scaleUp.scaleup((((klayer.no_mask_top?.toInt() ?: 0) +
                            (buttonIconHeight / 2)) *
                            imageMagni).toInt().toFloat()).toInt(),
                    cdKoma,
                    noPage,
                    frameImageLayout,
                    isSelectableTypeSet
                )
            } else {
                // -------------------------------------------------------------------------
                // 編集ボタン
                // -------------------------------------------------------------------------
                val hareImageDirection = hareImageByCdKomaMap[noPage]?.get(cdKoma)
                // The rectangle is in bitmap pixels; addEditButton scales it itself.
                val hareRect = getKomaRect(klayer, klayer.kb_mask2, hareImageDirection)
                // The scale given here passes imageMagni through the same scaleup strategy that
                // the plus button coordinates use.
                addEditButton(
                    hareRect,
                    ImageMergeUseCaseImpl.DefaultImageScaleupStrategy().scaleup(
                        imageMagni.toFloat()
                    ).toDouble(),
                    klayer,
                    cdKoma,
                    noPage,
                    frameImageLayout,
                    isSelectableTypeSet
                )
            }
        }
    }

    /**
     * A missing kb_mask2 is treated as COMMON. Only a non-COMMON mask combined with the CROSSWISE
     * direction selects the second set of mask fields; every other case, a null direction
     * included, uses the primary mask. Missing fields count as 0.
     */
    private fun getKomaRect(item: StoreItemPagePageKomaModel, kb_mask2: String?, hareImageDirection: ImageDirectionType?): Rect {
        // ハレ部分のマスク形状
        val kbMask2 = kb_mask2?.toInt()?.let { kbType ->
            KbMask2.of(kbType)
        } ?: KbMask2.COMMON

        // 前面像
        return if (kbMask2 == KbMask2.COMMON) {
            // Rect takes right and bottom, not width and height, so left 10 and width 50 give left
            // 10 and right 60.
            Rect(
                item.no_mask_left?.toInt() ?: 0,
                item.no_mask_top?.toInt() ?: 0,
                (item.no_mask_left?.toInt() ?: 0) + (item.no_mask_width?.toInt() ?: 0),
                (item.no_mask_top?.toInt() ?: 0) + (item.no_mask_height?.toInt() ?: 0)
            )
            // 裏面像
        } else {
            if (hareImageDirection == ImageDirectionType.CROSSWISE) {
                Rect(
                    item.no_mask_left2?.toInt() ?: 0,
                    item.no_mask_top2?.toInt() ?: 0,
                    (item.no_mask_left2?.toInt() ?: 0) + (item.no_mask_width2?.toInt() ?: 0),
                    (item.no_mask_top2?.toInt() ?: 0) + (item.no_mask_height2?.toInt() ?: 0)
                )
            } else {
                Rect(
                    item.no_mask_left?.toInt() ?: 0,
                    item.no_mask_top?.toInt() ?: 0,
                    (item.no_mask_left?.toInt() ?: 0) + (item.no_mask_width?.toInt() ?: 0),
                    (item.no_mask_top?.toInt() ?: 0) + (item.no_mask_height?.toInt() ?: 0)
                )
            }
        }
    }

    /**
     * 編集ボタンを追加します
     */
    private fun addEditButton(komaRect: Rect, scale: Double, koma: StoreItemPagePageKomaModel, cdKoma: Int, noPage: Int, frameImageLayout: FrameLayout, isSelectableType: EnumSet<ImageInfo.ImageType>) {
        // 加工ボタン
        val button = ImageView(context)
        // A trimming-capable page first asks the user through a dialog. selectHareKeIfNeeded is
        // passed as the callback, so the dialog can continue into the same selection flow.
        button.setOnClickListener {
            // リマサイズ対応の画像なら、リマ実行するかユーザーに選択してもらう
            if(listner.needsTrimming(noPage)){
                listner.showActionSelectDialog(
                    noPage,
                    cdKoma,
                    isSelectableType,
                    ::selectHareKeIfNeeded
                )
                // リマサイズ不要の場合は、そのままハレ・ケ選択へ
            } else {
                selectHareKeIfNeeded(cdKoma, noPage, isSelectableType)
            }
        }
        // A new bitmap is decoded for every button, and its raw pixel size is used to position the
        // button.
        val mBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.button_edit_small
        )
        button.setImageBitmap(mBitmap)
        // ボタンの位置を設定
        val buttonLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // ボタンの左とtopの座標
        val buttonCoordinate = calcEditButtonLeftTop(komaRect, scale, mBitmap.width, mBitmap.height)
        val left = buttonCoordinate.first
        val top = buttonCoordinate.second
        // Only the left and top margins are set, which places the wrap-content button by its
        // top-left corner inside the FrameLayout.
        buttonLayoutParams.setMargins(left, top, 0, 0)
        button.layoutParams = buttonLayoutParams

        // マスク部分をクリックしたら編集ボタンを押した時と同じ挙動にする
        val plusArea = View(context)
        // This transparent view covers the whole scaled mask rectangle and repeats the edit
        // button's click handling, so tapping anywhere on the koma behaves like tapping the
        // button.
        plusArea.setOnClickListener {
            // リマサイズ対応の画像なら、リマ実行するかユーザーに選択してもらう
            if(listner.needsTrimming(noPage)){
                listner.showActionSelectDialog(
                    noPage,
                    cdKoma,
                    isSelectableType,
                    ::selectHareKeIfNeeded
                )
                // リマサイズ不要の場合は、そのままハレ・ケ選択へ
            } else {
                selectHareKeIfNeeded(cdKoma, noPage, isSelectableType)
            }
        }
        val venueAreaLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The area's top-left corner and size are the mask rectangle multiplied by scale,
        // truncated to whole pixels.
        venueAreaLayoutParams.setMargins(
            (komaRect.left * scale).toInt(),
            (komaRect.top * scale).toInt(),
            0,
            0
        )
        venueAreaLayoutParams.height = (komaRect.height() * scale).toInt()
        venueAreaLayoutParams.width = (komaRect.width() * scale).toInt()
        plusArea.layoutParams = venueAreaLayoutParams
        frameImageLayout.addView(plusArea)

        // The button is added after the area, so it draws above it and receives touches first
        // where the two overlap.
        frameImageLayout.addView(button)
    }

    /**
     * [PERCENTAGE_OF_EDIT_BUTTON_POS_TO_WIDTH]や[PERCENTAGE_OF_EDIT_BUTTON_POS_TO_HEIGHT]をもとに、編集ボタンのmarginを計算します。
     *
     * @param komaRect マスク部分の四角形
     * @param scale 画像の拡縮率
     * @param btnIconImageWidth 編集ボタンの画像サイズ（幅）
     * @param btnIconImageHeight 編集ボタンの画像サイズ（高さ）
     */
    private fun calcEditButtonLeftTop(komaRect: Rect, scale: Double, btnIconImageWidth: Int, btnIconImageHeight: Int): Pair<Int, Int> {
        // This puts the button's right edge at 83% of the mask width. For example, left 100, width
        // 200, scale 0.5 and a 40 px icon give (100 + 166) * 0.5 - 40 = 93.
        val left = (((komaRect.left
                + (komaRect.width() * Companion.PERCENTAGE_OF_EDIT_BUTTON_POS_TO_WIDTH))
                * scale) - btnIconImageWidth).toInt()
        // The same rule applies vertically, placing the button's bottom edge at 83% of the mask
        // height.
        val top = (((komaRect.top
                + (komaRect.height() * Companion.PERCENTAGE_OF_EDIT_BUTTON_POS_TO_HEIGHT))
                * scale) - btnIconImageHeight).toInt()
        return left to top
    }

    /**
     * 選択可能なタイプに応じて、写真選択画面を表示するか、ハレ/ケ選択ダイアログを表示します。
     */
    private fun selectHareKeIfNeeded(
        cdKoma: Int,
        noPage: Int,
        isSelectableType: EnumSet<ImageInfo.ImageType>
    ) {
        // ハレ or ケのみ選択可能の場合、そのまま写真選択画面へ
        if (isSelectableType == EnumSet.of(ImageInfo.ImageType.HARE)) {
            // The type sets are compared for exact equality, so a set holding HARE together with
            // any other type does not match here.
            listner.loadPhotoSelectModalData(noPage, cdKoma, ImageInfo.ImageType.HARE.value)
        } else if (isSelectableType == EnumSet.of(ImageInfo.ImageType.KE)) {
            listner.loadPhotoSelectModalData(noPage, cdKoma, ImageInfo.ImageType.KE.value)
            // ハレ or ケを選択させる
        } else if (isSelectableType == EnumSet.copyOf(
                listOf(ImageInfo.ImageType.HARE, ImageInfo.ImageType.KE)
            )) {
            // Only the set of exactly HARE and KE asks the user to choose between them.
            listner.showHareKeSelectDialog(noPage, cdKoma)
            // ハレ・ケどちらも選択できる
        } else {
            // Every other set, including one containing HARE_OR_KE or an empty set, loads photos
            // with the HARE_OR_KE type value.
            listner.loadPhotoSelectModalData(noPage, cdKoma, ImageInfo.ImageType.HARE_OR_KE.value)
        }
    }

    /**
     * “＋”ボタンを追加します
     */
    private fun addPlusButton(px: Int, py: Int, cdKoma: Int, noPage: Int, frameImageLayout: FrameLayout, isSelectableType: EnumSet<ImageInfo.ImageType>) {

        // 追加ボタン
        val button = ImageView(context)

        // ＋ボタンクリック時の処理
        // ハレ or ケ or 両方選択させる
        button.setOnClickListener {
            // A set containing HARE_OR_KE opens the hare/ke popup, whatever other types it also
            // holds.
            if (isSelectableType.contains(ImageInfo.ImageType.HARE_OR_KE)) {
                listner.showPopupDialogChooseHareImageOrKaImage(noPage, cdKoma)
            } else {
                selectHareKeIfNeeded(cdKoma, noPage, isSelectableType)
            }
        }

        // Only a set of exactly KE gets the plain icon; every other set gets the pink one.
        val mBitmap: Bitmap = if (isSelectableType == EnumSet.of(ImageInfo.ImageType.HARE)) {
            // ハレの画像のみ選択可能 => ピンクの＋ボタン
            BitmapFactory.decodeResource(
                context.resources, R.drawable.btn_plus_pink)
        } else if (isSelectableType == EnumSet.of(ImageInfo.ImageType.KE)) {
            // ケの画像のみ選択可能 => 通常の＋ボタン
            BitmapFactory.decodeResource(
                context.resources, R.drawable.btn_plus)
        } else {
            // ハレ・ケどちらも選択可能
            // ハレ・ケどちらでもない場合も同様
            BitmapFactory.decodeResource(
                context.resources, R.drawable.btn_plus_pink)
        }

        button.setImageBitmap(mBitmap)

        // ボタンの位置を設定
        val buttonLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // [px] と [py] はボタンの中心の位置なので、画像サイズの半分だけずらす
        // ボタンの左とtopの座標
        val left = px - (mBitmap.width / 2)
        // Shifts the centre point to a top-left corner by half the icon size, so px 100 with a 40
        // px icon gives a left margin of 80.
        val top = py - (mBitmap.height / 2)
        buttonLayoutParams.setMargins(left, top, 0, 0)
        button.layoutParams = buttonLayoutParams
        frameImageLayout.addView(button)
    }

    /**
     * Disposes loads, recycles bitmaps and removes every child of the last container directly,
     * without going through destroyItem.
     */
    fun stop() {
        mContainer?.getChildViews()?.forEach { view ->
            view.findViewById<ImageView?>(R.id.image)?.let { imageView ->
                (imageView.tag as Disposable?)?.dispose()
                (imageView.drawable as BitmapDrawable?)?.let { drawable ->
                    drawable.bitmap?.let { bitmap ->
                        if (!bitmap.isRecycled) {
                            drawable.bitmap.recycle()
                        }
                    }
                }
                imageView.setImageDrawable(null)
                imageView.setImageBitmap(null)
            }
        }
        mContainer?.removeAllViews()
    }

    /**
     * Copies the children into a list first, so the caller iterates over a fixed snapshot.
     */
    private fun ViewGroup.getChildViews(): List<View> {
        val list = ArrayList<View>()
        for (i in 0 until childCount) {
            list.add(getChildAt(i))
        }
        return list
    }

    /**
     * Implemented by the host screen; the adapter does no selection work itself and only forwards
     * page numbers, cdKoma values and type sets.
     */
    interface ImagePagerAdapterListener {
        fun needsTrimming(noPage: Int): Boolean
        /**
         * Supplies the image for a page; onSuccess shows OrderImage.image and checks hareInfo.
         */
        fun getOrderImageForPurchaseConfirmAdapter(noPage: Int,): Single<OrderImage>
        /**
         * A null result, or an ID with no matching pattern, makes the first pattern's layers be
         * used.
         */
        fun getCdPtn(noPage: Int): Int?
        fun showPopupDialogChooseHareImageOrKaImage(noPage: Int, cdKoma: Int)
        /**
         * imageType receives the value of an ImageInfo.ImageType, not the enum itself.
         */
        fun loadPhotoSelectModalData(noPage: Int, cdKoma: Int, imageType: Int)
        fun onLoadImageMergeSuccess(noPage: Int, bitmap: Bitmap)
        fun showHareKeSelectDialog(noPage: Int, cdKoma: Int)
        /**
         * The callback has the same parameter order as selectHareKeIfNeeded: cdKoma, noPage, then
         * the type set.
         */
        fun showActionSelectDialog(noPage: Int, cdKoma: Int, isSelectableType: EnumSet<ImageInfo.ImageType>, selectImageFunction: (cdKoma: Int, noPage: Int, selectableType: EnumSet<ImageInfo.ImageType>) -> Unit)
    }
    /**
     * Both fractions are read by calcEditButtonLeftTop and apply to the unscaled mask rectangle.
     */
    companion object {
        /**
         * 編集ボタンの右端を置く位置の、編集可能エリアの幅に対しての割合
         */
        const val PERCENTAGE_OF_EDIT_BUTTON_POS_TO_WIDTH = 0.83

        /**
         * 編集ボタンの下端を置く位置の、編集可能エリアの高さに対しての割合
         */
        const val PERCENTAGE_OF_EDIT_BUTTON_POS_TO_HEIGHT = 0.83
    }
}
