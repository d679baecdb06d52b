/*
 * Drives a grid of print-paper entries on an order confirmation screen, with one cell per model
 * showing its thumbnail bitmap and a count label ending in 枚. Long-pressing a cell that has an
 * image asks the activity's presenter for a preview image built from that thumbnail and hands it a
 * new subscriber. The subscriber either opens a preview dialog fragment or logs the error and
 * shows the activity's failure modal. The activity reference supplies both the presenter and the
 * fragment manager the dialog is shown with.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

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
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment
import jp.co.telderel.pocketalice.family.presentation.view.SquareImageView

/**
 * プリント印画紙込の注文内容確認 印画紙１種類の概要用アダプタ.
 */
class OrderHistoryConfirmPrintHareImageGridAdapter(
        private val context: Context,
        private val list: List<PrintHareImageListItemModel>,
        private val fragmentManager: FragmentManager,
        private val activity: OrderHistoryConfirmActivity
) : BaseAdapter() {
    /**
     * The inflater is fetched from the context on every access instead of being stored.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // The position itself serves as the id, so ids do not follow the model if the list
        // changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused when given, so the image, text and listener below must be set
        // for every position to overwrite the previous item's values.
        val view = convertView ?: layoutInflater.inflate(R.layout.view_purchase_confirm_grid_item, parent, false)

        val model = list[position]

        // シャッターイメージ表示
        (view.findViewById<SquareImageView>(R.id.image)).setImageBitmap(model.hareImage?.rawData)
        (view.findViewById<TextView>(R.id.text)).text = "${model.count}枚"

        // Setting a new listener replaces the one from the cell's previous use, so the listener
        // always captures this position's model.
        view.setOnLongClickListener {
            // API実行
            val hareImage = model.hareImage
            // A cell without a thumbnail still consumes the long press but starts no request.
            if (hareImage != null) {
                activity.orderHistoryConfirmPresenter.getPreviewHareImageFromThumbnailHareImage(hareImage, GetPreviewHareImageSubscriber())
            }
            // Returning true marks the long press as handled, so no normal click follows it.
            return@setOnLongClickListener true
        }

        return view
    }

    // API実行結果を購読
    inner class GetPreviewHareImageSubscriber : DisposableSingleObserver<HareImage>() {
        override fun onError(exception: Throwable) {
            // The failure is logged first and then reported to the user through the activity's
            // modal.
            Log.e(javaClass.name.toString(), exception.toString())
            activity.showFailedApiModal(exception)
        }

        override fun onSuccess(t: HareImage) {
            // シャッター画像拡大表示モーダル表示
            val image = StorePurchaseConfirmImagePreviewFragment.newInstance(t.rawData)
            image.show(activity.supportFragmentManager, image.tag)
        }
    }
}
