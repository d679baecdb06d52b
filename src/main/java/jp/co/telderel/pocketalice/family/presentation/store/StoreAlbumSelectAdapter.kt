/*
 * Displays album rows in a list or grid, filling each row's title and date text and asking the
 * presenter to load its thumbnail asynchronously. getView passes a GetThumbnailSubscriber bound to
 * that row's ImageView to presenter.getThumbnail. When the Single succeeds, the first image's
 * bitmap is set on that view, and failures are only logged. The same list given to the
 * ArrayAdapter base also backs getCount and getView.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

class StoreAlbumSelectAdapter(context: Context, private var mResource: Int, var list: ArrayList<StoreAlbumSelectRowModel>, val presenter: StoreAlbumSelectContract.Presenter)
    : ArrayAdapter<StoreAlbumSelectRowModel>(context, mResource, list) {


    private fun setThumbnail(imageView: ImageView, pictureId: String){
        presenter.getThumbnail(pictureId , GetThumbnailSubscriber(imageView))
    }

    private fun handleGetThumbnailSuccess(list: List<HareImage>, imageView: ImageView) {
        // Only the first element is used, so the result list must hold at least one image.
        imageView.setImageBitmap(list[0].image)
    }

    inner class GetThumbnailSubscriber(val imageView: ImageView) : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.name, t.toString())
            handleGetThumbnailSuccess(t , imageView)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }

    }



    /**
     * A new row view is inflated on every call, and the context must be an Activity or the cast
     * fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        //Viewを検知し生成する
        val inflater = (context as Activity).layoutInflater
        val view = inflater.inflate(mResource, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        title.text = list[position].title
        val date = view.findViewById<View>(R.id.date) as TextView
        date.text = list[position].date
        val imageView = view.findViewById<View>(R.id.image) as ImageView

        val thumbnailPictureId = list[position].thumbnailPictureId

        // Rows without a thumbnail id keep the image as inflated and make no request.
        if (thumbnailPictureId != null)
            setThumbnail(imageView, thumbnailPictureId)
        return view
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Adapts Picasso's Callback to lambdas registered through the onSuccess and onError overloads;
     * an event whose handler has not been registered does nothing.
     */
    inner class CallbackSetBitmap : Callback{
        private var _onSuccess : (() -> Unit)? = null
        private  var _onError : (() -> Unit)? =null
        override fun onSuccess() {
            _onSuccess?.let { it() }
        }
        fun onSuccess(func : () -> Unit){
            _onSuccess = func
        }
        override fun onError(e: Exception?) {
            _onError?.let { it() }
        }
        fun onError(func : () -> Unit){
            _onError = func
        }
    }

}
