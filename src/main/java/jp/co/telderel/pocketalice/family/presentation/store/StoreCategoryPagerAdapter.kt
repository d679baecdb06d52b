/*
 * Pages the recommended items as full-width images: each page is one ImageView loaded from the
 * row's cdSpFile through setBitmap, and the view itself is the page key that isViewFromObject and
 * destroyItem use. The page count follows the list size and is 0 when the list is null. Each
 * page's position is stored in its tag and passed to the click listener.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Callback

import jp.co.telderel.pocketalice.family.common.setBitmap
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel

class StoreCategoryPagerAdapter(context: Context, list: ArrayList<StoreRecommendListRowModel>, onPageClickListener: OnPageClickListener) : PagerAdapter() {

    private var mContext: Context? = context
    private var mList: ArrayList<StoreRecommendListRowModel>? = list
    private var onPageClickListener: OnPageClickListener? = onPageClickListener

    /**
     * Only replaces the list reference, so getCount and later instantiateItem calls read the new
     * list.
     */
    fun setList(list: ArrayList<StoreRecommendListRowModel>) {
        this.mList = list
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Create Image View
        val imageView = ImageView(mContext)
        // A null list or row gives a null cdSpFile, which is passed to setBitmap as is.
        val cdSpFile = mList?.get(position)?.cdSpFile
        setBitmap(mContext as Context, cdSpFile, imageView, CallbackSetBitmap())

        // Set Layout base on content
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // With WRAP_CONTENT height, adjustViewBounds lets the height follow the image's aspect
        // ratio, and FIT_START pins the image to the top.
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_START
        imageView.invalidate()

        container.addView(imageView)

        // When layout is ready, request layout again, to adjust new height of image view
        val observer: ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself after the first global layout, so the container is
                // re-laid out once per page, not on every later layout pass.
                override fun onGlobalLayout() {
                    container.requestLayout()
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            }
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(observer)

        // Set on Image view onClicked
        imageView.tag = position
        imageView.setOnClickListener{
            if (onPageClickListener!=null){
                val posit = it.tag as Int
                onPageClickListener?.onPageClicked(it, posit)
            }
        }

        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Relies on instantiateItem having returned the view itself as the page key.
        container.removeView(any as View)
    }


    override fun getCount(): Int {
        return mList?.size ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // Matches a page when the key object is the ImageView created for it.
        return view == any as ImageView
    }

    interface OnPageClickListener {
        fun onPageClicked(v: View, position: Int)
    }

    /**
     * Both callbacks are empty, so load success and failure have no effect on the page.
     */
    inner class CallbackSetBitmap : Callback {
        override fun onSuccess() {

        }

        override fun onError(e: Exception) {

        }

    }
}
