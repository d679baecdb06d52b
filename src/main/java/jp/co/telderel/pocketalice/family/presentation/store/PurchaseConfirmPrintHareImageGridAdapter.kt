/*
 * Supplies grid cells for a list of print items, each showing the item's image bitmap and its
 * count followed by a sheet suffix. getView reuses a recycled view when one is given, binds the
 * item at that position and attaches a long-press listener. A long press asks the activity's
 * presenter for a preview of the thumbnail image and hands it a new GetPreviewHareImageSubscriber.
 * On success that subscriber opens a preview dialog through the activity's fragment manager; on
 * failure it logs and shows the activity's failure modal.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.view.SquareImageView

/**
 * 商品確認画面のプリントスライド枠のグリッドViewのadapterクラス
 */
class PurchaseConfirmPrintHareImageGridAdapter(
    private val context: Context,
    private val list: List<PrintHareImageListItemModel>,
    private val fragmentManager: FragmentManager,
    private val activity: StorePurchaseConfirmActivity
) : BaseAdapter() {

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }

    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates only when there is no recycled cell, so every field below must be rebound on
        // each call.
        var view = convertView ?: layoutInflater.inflate(R.layout.view_purchase_confirm_grid_item, parent, false)

        val item = list[position]

        view.findViewById<SquareImageView>(R.id.image).let {
            // A null image passes null, so a recycled cell does not keep the previous item's
            // bitmap.
            it.setImageBitmap(item.hareImage?.rawData)
        }

        view.findViewById<TextView>(R.id.text).let {
            val count = item.count.toString()
            it.text = "${count}枚"
        }

        // The listener is replaced on every bind, so a recycled cell acts on its current item.
        view.setOnLongClickListener {
            item.hareImage?.let { hareImage ->
                activity.storePurchaseConfirmPresenter.getPreviewHareImageFromThumbnailHareImage(hareImage, GetPreviewHareImageSubscriber())
            }
            // The long press is consumed even when the item has no image and nothing is requested.
            true
        }

        return view
    }

    /**
     * A new instance is created for each long press, because a disposable observer is subscribed
     * only once.
     */
    inner class GetPreviewHareImageSubscriber: DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            val storePurchaseConfirmImagePreviewFragment = StorePurchaseConfirmImagePreviewFragment.newInstance(t.rawData)
            storePurchaseConfirmImagePreviewFragment.show(activity.supportFragmentManager, storePurchaseConfirmImagePreviewFragment.tag)
        }

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            activity.showFailedApiModal(exception)
        }
    }

}
