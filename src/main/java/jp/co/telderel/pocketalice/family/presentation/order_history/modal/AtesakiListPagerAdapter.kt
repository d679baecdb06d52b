/*
 * Supplies the ViewPager in AtesakiListFragment with one ImageView per Atesaki. Picasso loads each
 * image asynchronously and puts a placeholder drawable in place when loading fails. The page key
 * returned by instantiateItem is the view itself, and isViewFromObject and destroyItem both rely
 * on that.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki

/**
 * アダプター
 */
class AtesakiListPagerAdapter: PagerAdapter {
    var mContext: Context? = null
    var mList: List<Atesaki>? = null

    constructor(context: Context, list: List<Atesaki>?) {
        mContext = context
        mList = list
    }

    override fun getCount(): Int {
        // A null list gives zero pages.
        return mList?.size ?: 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // This identity check works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val atesaki = mList?.get(position)
        val view = ImageView(mContext)
        // The image address is a fixed base path followed by the entry's cd_file.
        val url = "https://assets.photo-app.example/assets/order/triming/" + atesaki?.cd_file
        // Only onError acts. On success Picasso has already put the bitmap into the view.
        Picasso.get().load(url).into(view, object : Callback {
            override fun onError(e: Exception?) {
                view.setImageResource(R.drawable.syohin_detail_no_image)
            }
            override fun onSuccess() {}
        })
        // The page must be added to the container before it is returned, or the pager would have
        // nothing to show.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Removes the page view that instantiateItem added, using the returned key.
        container.removeView(any as View)
    }
}
