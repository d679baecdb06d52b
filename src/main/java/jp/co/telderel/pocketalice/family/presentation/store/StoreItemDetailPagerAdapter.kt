/*
 * Pager adapter that builds one page for each string in mList. Each page's image comes either from
 * a fixed remote URL through Picasso, for postcards, or through setBitmap otherwise. A new-item
 * badge is toggled from mNewIconList. instantiateItem adds each page to the container and
 * destroyItem removes it, with the page view itself serving as the key.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.setBitmap

class StoreItemDetailPagerAdapter(
    context: Context,
    list: ArrayList<String>,
    isNewlist: ArrayList<Boolean>,
    kbCopyRightList: ArrayList<String>?,
    isPostcard: Boolean
) : PagerAdapter() {

    var mContext: Context? = context
    var mList: ArrayList<String>? = list
    var mNewIconList: ArrayList<Boolean>? = isNewlist
    var mKbCopyRightList: ArrayList<String>? = kbCopyRightList
    var mIsPostcard: Boolean = isPostcard

    override fun getCount(): Int {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return mList?.count() ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // instantiateItem returns the inflated view as its key, so equality with the view
        // identifies the page.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val inflater = LayoutInflater.from(container.context)
        val inflatedView = inflater.inflate(R.layout.store_item_detail_page, container, false)

        val imageView: ImageView = inflatedView.findViewById(R.id.pageImage)

        // With no context, no image is loaded, but the page is still inflated, badged and added.
        if (null != mContext) {

            if (mIsPostcard == true) {

                // The list entry is appended to a fixed URL prefix. A null list would produce the
                // text "null" in the path.
                val url = "https://media.photo-store.example/assets/item/size/" + mList?.get(position)
                Picasso.get().load(url).into(imageView, CallbackSetBitmap())

            } else {

                setBitmap(mContext!!, mList?.get(position), imageView, CallbackSetBitmap())
            }
        }

        val newIcon: ImageView = inflatedView.findViewById(R.id.newImage)

        val newIconCount = mNewIconList?.size
        // Visibility is changed only when position < size - 1. For example, with 3 flags, pages 0
        // and 1 are set and page 2 keeps the layout's default.
        if (newIconCount != null && newIconCount - 1 > position) {
            if (mNewIconList?.get(position) == true) newIcon.visibility = View.VISIBLE else newIcon.visibility = View.GONE
        }

        // PagerAdapter expects instantiateItem to attach the page to the container itself before
        // returning it.
        container.addView(inflatedView)

        return inflatedView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    /**
     * Picasso callback whose success and error handlers are optional lambdas. The instances
     * created here register none, so both events do nothing.
     */
    inner class CallbackSetBitmap : com.squareup.picasso.Callback {
        private var _onSuccess: (() -> Unit)? = null
        private var _onError: (() -> Unit)? = null

        override fun onSuccess() {
            _onSuccess?.invoke()
        }

        fun onSuccess(func: () -> Unit) {
            _onSuccess = func
        }

        override fun onError(e: Exception?) {
            _onError?.invoke()
        }

        fun onError(func: () -> Unit) {
            _onError = func
        }
    }
}
