/*
 * Refreshes the purchase preview whenever the pager selects a page. Page 0 loads the item image
 * through Picasso into an ItemImageBitmapTarget, and each later page gives its image's raw data
 * straight to the activity.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import androidx.viewpager.widget.ViewPager

import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel

import kotlin.jvm.internal.Ref

internal class TenpoAddOrderPageChangeListener(
        itemImagePath: Ref.ObjectRef<String>,
        private val hareImageList: List<PrintHareImageListItemModel>,
        private val activity: StorePurchaseConfirmActivity
) : ViewPager.OnPageChangeListener {

    /**
     * This holder is shared with the caller, so a path changed after construction is used on the
     * next selection of page 0.
     */
    private val itemImagePath = itemImagePath

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        //プレビュー表示を更新する
        //表示画像の選択
        if (position == 0) {
            //0の時は商品画像を選択
            //対象画像を表示データ画像に設定
            Picasso.get().load(itemImagePath.element).into(
                    ItemImageBitmapTarget(itemImagePath, activity)
            )
        } else {
            // Later pages are offset by one; for example, page 3 shows hareImageList[2], and an
            // image without raw data leaves the preview unchanged.
            val hareImage = hareImageList[position - 1].hareImage?.rawData
            hareImage?.let {
                activity.setOnClickShowPreviewModal(hareImage)
            }
        }
    }
}
