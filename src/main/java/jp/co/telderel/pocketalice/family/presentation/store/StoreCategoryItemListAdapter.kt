/*
 * Backs the store category list by turning each StoreBunruiRowModel into one
 * StoreCategoryItemRowView row that shows an image and a category name. getView reuses a recycled
 * row when the ListView offers one, then fills the image and text children looked up by id. The
 * image comes from the row's path through setBitmap, paired with a CallbackSetBitmap that forwards
 * Picasso's success and error signals to optional lambdas. Positions double as item ids.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Callback

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.setBitmap
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel

class StoreCategoryItemListAdapter(private val mContext: Context, private val list: List<StoreBunruiRowModel>) : BaseAdapter() {
    var MARGIN_OF_IMAGE = 0
        private set

    override fun getCount(): Int {
        return list!!.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    /**
     * Called by the ListView for each visible position. Because the row is reused, every child
     * property is set again on each call so nothing carries over from an earlier row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 再利用可能なビューがある場合はそれを、ない場合は新規にinflate。
        var layout: StoreCategoryItemRowView
        layout = if (convertView == null) {
            StoreCategoryItemRowView(mContext)
        } else {
            // The cast assumes every recycled view came from this adapter, which holds because
            // getView only ever returns StoreCategoryItemRowView.
            convertView as StoreCategoryItemRowView
        }

        // ImageViewを設定
        val iView = layout.findViewById<ImageView>(R.id.storeCategoryItemImage)
        // The same inset goes on all four sides, and the value can only be changed from inside
        // this class.
        iView.setPadding(MARGIN_OF_IMAGE, MARGIN_OF_IMAGE, MARGIN_OF_IMAGE, MARGIN_OF_IMAGE)
        iView.adjustViewBounds = true
        // Each call starts a load for this position's path into the reused ImageView, with a new
        // callback object per load.
        with(mContext) { setBitmap(this, list!![position].path, iView, CallbackSetBitmap()) }


        // TextViewを設定
        val textView = layout.findViewById<TextView>(R.id.storeCategoryItemName)
        textView.text = list!![position].kjBunrui
        // getDimension gives pixels, so the unit must be COMPLEX_UNIT_PX or the size would be
        // scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimension(R.dimen.textSizeItemNameSmall))

        // 完成したレイアウトを返す
        return layout
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Picasso calls onSuccess or onError, and each forwards to the lambda stored by its overload.
     * If no lambda was registered, the call does nothing.
     */
    inner class CallbackSetBitmap : Callback {
        private var _onSuccess: (() -> Unit)? = null

        override fun onSuccess() {
            _onSuccess?.invoke()
        }

        fun onSuccess(func: () -> Unit) {
            _onSuccess = func
        }

        private var _onError: (() -> Unit)? = null

        override fun onError(e: Exception) {
            _onError?.invoke()
        }

        fun onError(func: () -> Unit) {
            _onError = func
        }
    }
}
