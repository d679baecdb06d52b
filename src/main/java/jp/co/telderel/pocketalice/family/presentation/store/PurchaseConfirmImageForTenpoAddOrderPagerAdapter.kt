/*
 * Supplies ViewPager pages for the store-order purchase confirmation. Page 0 shows the product
 * image loaded by Picasso from itemImagePath, and each later page shows the bitmap of one hare
 * image from list. Every page is a single ImageView, which is both added to the container and used
 * as the page key.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel

class PurchaseConfirmImageForTenpoAddOrderPagerAdapter(
    private val context: Context,
    val list: List<PrintHareImageListItemModel>?,
    val itemImagePath: String
) :
    PagerAdapter() {

    /**
     * Example: with a list of 3 images there are 4 pages. Position 0 is the product image, and
     * positions 1 to 3 map to list indices 0 to 2.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)

        if (position == 0) {
            Picasso.get().load(itemImagePath).into(imageView, object : Callback {
                override fun onSuccess() {
                }

                override fun onError(e: Exception) {
                    // A failed load shows the no-image drawable. On success Picasso has already
                    // set the image, so onSuccess has nothing to do.
                    imageView.setImageResource(R.drawable.syohin_detail_no_image)
                }
            })
        } else {
            // The offset by one skips the product page. A null list or null hareImage leaves a
            // null bitmap, so the page is blank.
            val hareImageListItemModel = list?.get(position - 1)
            imageView.setImageBitmap(hareImageListItemModel?.hareImage?.rawData)
        }
        container.addView(imageView)

        return imageView
    }

    /**
     * The extra page is the product image. A null list gives 0 pages, so the product image is not
     * shown either.
     */
    override fun getCount(): Int {
        if (list != null) {
            return list.size + 1
        }
        return 0
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

}
