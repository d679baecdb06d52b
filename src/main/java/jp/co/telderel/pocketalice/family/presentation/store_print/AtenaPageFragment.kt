/*
 * Shows a preview image of the address side, loaded through a presenter and reported back to this
 * fragment. newInstance puts the file URL, a unique ID and a serializable failure listener into
 * the arguments, and onCreate reads them back out. onStart asks the presenter to load the picture
 * for the URL. The presenter then calls either showAtenaPicture, which displays the bitmap and
 * hides the loading overlay, or showFailedApiModal, which passes the error to the listener. onStop
 * detaches and recycles the bitmap and stops the presenter, so each start triggers a fresh load.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.io.Serializable
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R

/**
 * 宛名面プレビューのFragment
 */
class AtenaPageFragment : Fragment(), AtenaPageContract.View {

    /**
     * Overwrites the injected presenter, so onStart and onStop use whichever presenter was
     * assigned last.
     */
    override fun setPresenter(presenter: AtenaPageContract.Presenter) {
        atenaPageFragmentPresenter = presenter
    }

    @Inject
    lateinit var atenaPageFragmentPresenter: AtenaPageContract.Presenter

    /**
     * Stays null when no URL argument was given, and onStart then requests no load.
     */
    private var fileUrl: String? = null
    /**
     * Keeps the last loaded bitmap so that onStop can recycle it after it is removed from the
     * ImageView.
     */
    private var atenaPicture: Bitmap? = null
    var uniqueId: String? = null
    /**
     * Assigned only in onCreate when arguments exist, and showFailedApiModal depends on it.
     */
    private lateinit var onShowFailedApiModal: AtenaPageFragment.Companion.OnShowFailedApiModal

    /**
     * Looked up from the fragment's view on first access, and that result is kept for later calls.
     */
    private val atenaPreview: ImageView? by lazy { view?.findViewById<ImageView>(R.id.atenaPreview) }
    private val loadingProgressBar: FrameLayout? by lazy { view?.findViewById<FrameLayout>(R.id.loadingProgressBar) }

    companion object {

        /**
         * Fragment生成時の引数のキー
         */
        enum class InstanceKey {
            /**
             * Keys are stored by their enum name, such as "FILE_URL", and onCreate reads them back
             * with the same names.
             */
            FILE_URL,
            UNIQUE_ID,
            SHOW_FAILED_MODAL_LISTENER
        }

        /**
         * 宛名データ取得APIが失敗した際に、モーダルを表示するためのメソッドを定義したインターフェース
         */
        interface OnShowFailedApiModal : Serializable {
            /**
             * Extends Serializable so the listener can be placed in the arguments Bundle with
             * putSerializable.
             */
            fun onShowFailedApiModal(throwable: Throwable)
        }


        /**
         * Fragment生成のためのメソッド
         */
        fun newInstance(
                context: Context,
                fileUrl: String,
                uniqueId: String,
                onShowFailedApiModal: OnShowFailedApiModal): AtenaPageFragment {

            // Bundleを作成
            val bundle: Bundle = Bundle()
            bundle.putString(AtenaPageFragment.Companion.InstanceKey.FILE_URL.name, fileUrl)
            bundle.putString(AtenaPageFragment.Companion.InstanceKey.UNIQUE_ID.name, uniqueId)
            // The listener travels inside the arguments and is restored in onCreate as the same
            // interface type.
            bundle.putSerializable(AtenaPageFragment.Companion.InstanceKey.SHOW_FAILED_MODAL_LISTENER.name, onShowFailedApiModal)

            // Bundle >> Fragment
            return Fragment.instantiate(context, AtenaPageFragment::class.java.name, bundle) as AtenaPageFragment
        }

    }

    /**
     * 生成時に、引数からデータを取得する
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // bundleが存在する場合のみ、引数からデータを取得
        arguments?.let {

            // 宛名データURL
            fileUrl = it.getString(InstanceKey.FILE_URL.name)

            // 宛名Fragment識別のためのユニークID
            uniqueId = it.getString(InstanceKey.UNIQUE_ID.name)

            // モーダルを表示するためのメソッドを定義したインターフェース
            onShowFailedApiModal = it.getSerializable(InstanceKey.SHOW_FAILED_MODAL_LISTENER.name) as OnShowFailedApiModal
        }
    }

    /**
     * 画面初期化時のメソッド
     */
    override fun onStart() {
        super.onStart()

        // APIを実行して、宛名データを取得
        fileUrl?.let {
            // Runs on every start, so the picture is reloaded after each onStop has released it.
            atenaPageFragmentPresenter.loadAtenaPicture(it,)
        }
    }

    /**
     * onStop時のメソッド
     */
    override fun onStop() {
        // Bitmapを、メモリから手動で解放する
        atenaPreview?.setImageDrawable(null)
        // The drawable is cleared first so the ImageView never tries to draw a bitmap that has
        // already been recycled.
        atenaPicture?.recycle()

        // Presenter内部で発生させたSubscriberを止める
        atenaPageFragmentPresenter.stop()

        // The presenter is stopped before the superclass call, so pending results are dropped
        // before the fragment finishes stopping.
        super.onStop()
    }

    /**
     * Viewの生成
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val rootView = inflater.inflate(R.layout.fragment_store_name_print_preview, container, false)
        val atenaPreview = rootView?.findViewById<View>(R.id.atenaPreview)
        val loadingProgressBar = rootView?.findViewById<View>(R.id.loadingProgressBar)
        atenaPreview?.viewTreeObserver?.let {
            // Sizes the loading overlay once the preview has been laid out and its width is known.
            if(atenaPreview != null) it.addOnGlobalLayoutListener(AtenaPreviewTreeObserver(atenaPreview, loadingProgressBar))
        }
        return rootView
    }

    /**
     * ローディングの幅をプレビューの幅に合わせるリスナー
     */
    class AtenaPreviewTreeObserver(private val atenaPreview: View, private val loadingProgressBar: View?): ViewTreeObserver.OnGlobalLayoutListener{
        /**
         * Runs after layout, copies the width once and then unregisters itself, so later layouts
         * do not resize the overlay.
         */
        override fun onGlobalLayout() {
            // プレビューのサイズとローディングサイズを同じにする
            val atenaPreviewWidth = atenaPreview.width
            loadingProgressBar?.layoutParams?.width = atenaPreviewWidth
            // Reassigning layoutParams requests a new layout, which makes the width change take
            // effect.
            loadingProgressBar?.layoutParams = loadingProgressBar?.layoutParams
            loadingProgressBar?.invalidate()

            // ViewTreeObserverを廃棄
            atenaPreview.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

    }


    /**
     * Stores the bitmap for later recycling in onStop, then hides the overlay once the image is
     * shown.
     */
    override fun showAtenaPicture(image: Bitmap) {
        atenaPicture = image
        atenaPreview?.setImageBitmap(atenaPicture)
        loadingProgressBar?.visibility = View.GONE
    }

    /**
     * Forwards the error to the listener that was supplied through newInstance.
     */
    override fun showFailedApiModal(e: Throwable) {
        onShowFailedApiModal.onShowFailedApiModal(e)
    }


}
