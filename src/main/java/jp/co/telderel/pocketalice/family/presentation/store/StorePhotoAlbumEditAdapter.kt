/*
 * Builds one grid cell per StoreAlbumEditRowModel. Each cell shows the row's photo number, and
 * either an add button for an empty row or an edit button and preview image for a filled row. Taps
 * go to the contract View with a zero-based index taken from numberOfPhotos. Previews are
 * requested through Presenter.getPreView and applied by an inner observer.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumEditRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * The count and every cell read the mutable list property, not ArrayAdapter's own storage.
 */
class StorePhotoAlbumEditAdapter(
    context: Context,
    resource: Int,
    var list: ArrayList<StoreAlbumEditRowModel>,
    val view: StorePhotoAlbumEditContract.View,
    val presenter: StorePhotoAlbumEditContract.Presenter)
    : ArrayAdapter<StoreAlbumEditRowModel>(context, resource, list) {

    private var mResource = resource

    override fun getCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new view is inflated on every call and convertView is not reused, so each cell has its
        // own listeners and its own ImageView for the preview callback.
        val convertView = (context as Activity).layoutInflater
            .inflate(mResource, null)

        // Each cell is as wide as its column and as tall as the heightStoreAlbumEditGridView
        // dimension in pixels.
        convertView.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            context.resources.getDimensionPixelSize(R.dimen.heightStoreAlbumEditGridView)
        )

        // For example, position 4 shows its count in leftNumber and position 5 in rightNumber,
        // while the other label keeps its layout visibility.
        when (position % 2 == 0) {
            true -> convertView.findViewById<TextView>(R.id.leftNumber).let {
                it.visibility = View.VISIBLE
                it.text = list[position].numberOfPhotos.toString()
            }
            false -> convertView.findViewById<TextView>(R.id.rightNumber).let {
                it.visibility = View.VISIBLE
                it.text = list[position].numberOfPhotos.toString()
            }
        }

        // The listener reads the row back from the tag, so numberOfPhotos 3 reaches
        // showActionSelectDialog as index 2.
        convertView.findViewById<ImageButton>(R.id.editButton).let {
            it.visibility = when (list[position].hasData) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            it.tag = list[position]
            it.setOnClickListener { editButton ->
                val item = editButton.tag as StoreAlbumEditRowModel
                view.showActionSelectDialog(item.numberOfPhotos - 1)
            }
        }

        when (list[position].hasData) {
            false -> convertView.findViewById<ImageButton>(R.id.plusButton).let {
                it.visibility = View.VISIBLE
                it.tag = list[position]
                it.setOnClickListener { plusButton ->
                    val item = plusButton.tag as StoreAlbumEditRowModel
                    view.showPhotoSelectActivity(item.numberOfPhotos - 1)
                }
            }
            true -> convertView.findViewById<ImageView>(R.id.image).let {
                it.tag = list[position]
                it.setOnClickListener { imageView ->
                    val item = imageView.tag as StoreAlbumEditRowModel
                    view.showActionSelectDialog(item.numberOfPhotos - 1)
                }
                // When pictureId is null, no preview is requested and the image stays unset.
                list[position].pictureId?.let { pictureId ->
                    presenter.getPreView(pictureId, GetHareImageListSubscriber(position, it))
                }
            }
        }
        return convertView
    }

    /**
     * The observer holds the ImageView of the cell that asked for the preview. Errors are only
     * logged, so a failed load leaves the image blank.
     */
    inner class GetHareImageListSubscriber(val position: Int, val imageView: ImageView)
        : DisposableSingleObserver<HareImage>() {

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }

        override fun onSuccess(t: HareImage) {
            imageView.setImageBitmap(t.image)
            Log.d(javaClass.name, t.toString())
        }

    }
}
