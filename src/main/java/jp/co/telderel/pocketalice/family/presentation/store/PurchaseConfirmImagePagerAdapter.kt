/*
 * Supplies ViewPager pages that each show one order image, identified by a page number from list.
 * Each page inflates a layout, and its ImageView's tag holds an observer subscribed to the Single
 * from getOrderImage. On success the observer sets the bitmap and asks the container to re-layout
 * once. destroyItem reads that tag to dispose the subscription, recycles the shown bitmap and
 * detaches the page.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage

class PurchaseConfirmImagePagerAdapter(
    private val context: Context,
    val list: List<Int>?,
    private val quantityMap: LinkedHashMap<String, Int>?,
    private val getOrderImage: GetOrderImage
) : PagerAdapter() {
    /**
     * Set by the owner, it receives the tapped ImageView and its page position.
     */
    var mOnClickItemListener: ((View, Int) -> Unit)? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.view_purchace_confrim_image_pager_adapter_page, null)

        val no = list?.get(position)

        with(view.findViewById<ImageView>(R.id.image)) imageView@{
            // The observer is stored in the tag even when no page number exists, so destroyItem
            // can always dispose whatever the tag holds.
            tag = SingleMergedImageForAdapterSubscriber(this@imageView, container)
            if (no != null) {
                getOrderImage.getOrderImageForPurchaseConfirmAdapter(noPage = no)
                    .subscribe(tag as SingleMergedImageForAdapterSubscriber)
            }
            setOnClickListener {
                mOnClickItemListener?.invoke(it, position)
            }
        }

        if (quantityMap != null && quantityMap.isNotEmpty()) {
        }
        container.addView(view)
        return view
    }

    override fun getCount(): Int = list?.size ?: 0

    override fun isViewFromObject(view: View, any: Any) = view == any

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Cleanup runs only when the page root is a ViewGroup; the page is removed from the
        // container either way.
        if (any is ViewGroup) {
            val i: ImageView? = any.findViewById(R.id.image)
            // The cast works because the tag is a DisposableSingleObserver. Disposing stops a late
            // result from writing into a destroyed page.
            val subscription: Disposable? = i?.tag as Disposable?

            subscription?.dispose()
            (i?.drawable as BitmapDrawable?)?.takeIf { it.bitmap != null && !it.bitmap.isRecycled }?.apply {
                // The bitmap is recycled only if it is not already recycled, so a second recycle
                // is avoided. After this the bitmap from OrderImage cannot be drawn again.
                bitmap.recycle()
            }

            i?.setImageDrawable(null)
            i?.setImageBitmap(null)

            any.removeAllViews()
        }

        val v = any as View
        container.removeView(v)
    }

    /**
     * An inner class with one instance per page, holding that page's ImageView and the pager
     * container it must re-layout.
     */
    inner class SingleMergedImageForAdapterSubscriber(
        private val imageView: ImageView,
        private val container: ViewGroup
    ) : DisposableSingleObserver<OrderImage>() {
        override fun onSuccess(t: OrderImage) {
            val i = t.image
            imageView.setImageBitmap(i)

            // lateinit lets the lambda refer to itself, so it can remove itself from the tree
            // observer.
            lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener

            listener = ViewTreeObserver.OnGlobalLayoutListener {
                // レイアウト完了時にコンテナの再レイアウトを促し、リスナーを解除する
                container.requestLayout()
                // Removing the listener on the first layout pass makes the container re-layout
                // once per loaded image, not on every later layout.
                imageView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }

            imageView.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }

        override fun onError(e: Throwable) {
            // Errors are only logged, and the page keeps an empty ImageView.
            Log.e(this::class.simpleName, e.message, e)
        }
    }

    interface GetOrderImage {
        fun getOrderImageForPurchaseConfirmAdapter(noPage: Int): Single<OrderImage>
    }
}
