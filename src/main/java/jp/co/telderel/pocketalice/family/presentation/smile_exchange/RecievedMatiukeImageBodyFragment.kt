/*
 * Shows the user's received privilege status, with a button to use a privilege and two thumbnail
 * sections, one for shop images and one for web images, each with a download action. In onAttach
 * the host activity supplies a DI subcomponent, which is extended with a module bound to this
 * fragment to inject the presenter. initViewsAfterLogin shows the loading bar and asks the
 * presenter to load data. The presenter then pushes results back through updatePrivilegeCount,
 * updateUsePrivilegeButton, setThumbnailShop and setThumbnailWeb. The lazy view fields read
 * `view`, so they must first be touched after onCreateView has returned.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUseNyukaiTokuten
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.ImageInfoGridLayoutView
import jp.co.telderel.pocketalice.family.presentation.view.adapter.HareImageThumbnailsListAdapter

class RecievedMatiukeImageBodyFragment : Fragment(), RecievedMatiukeImageBodyContract.View {

    /**
     * The host activity is kept here, cast in onAttach; it shows the loading bar, modals and the
     * web view.
     */
    private lateinit var baseActivity: BaseViewerActivity
    private lateinit var mListener: OnFragmentInteractionListener
    /**
     * Optional; it is told each time a thumbnail section hides the loading bar.
     */
    private var onCallbackListener: OnCallbackListener? = null

    @Inject
    lateinit
    /**
     * Set by injection in onAttach, or replaced later through setPresenter.
     */
    var recievedMatiukeImageBodyPresenter: RecievedMatiukeImageBodyContract.Presenter

    // 特権ステータス系
    private val privilegeUsageStateContainer: ConstraintLayout? by lazy {
        view?.findViewById<ConstraintLayout>(R.id.privilegeUsageStateContainer)
    }
    private val textViewGiftBalance: TextView? by lazy {
        view?.findViewById<TextView>(R.id.textViewGiftBalance)
    }
    private val noHareImageErrorMessage: TextView? by lazy {
        view?.findViewById<TextView>(R.id.noHareImageErrorMessage)
    }
    private val buttonUsePrivilege: ButtonPrimary? by lazy {
        view?.findViewById<ButtonPrimary>(R.id.buttonUsePrivilege)
    }

    // お写真ステータス系
    private val privilegePhotosGridShop: View? by lazy {
        view?.findViewById<View>(R.id.privilegePhotosGridShop)
    }
    private val privilegePhotosGridWeb: View? by lazy {
        view?.findViewById<View>(R.id.privilegePhotosGridWeb)
    }

    interface OnFragmentInteractionListener : Serializable {
        fun onRecievedMatiukeImageFragmentInteraction(): RecievedMatiukeImageFragmentComponentPlusable
    }

    interface OnCallbackListener: Serializable {
        fun onHideProgressbar()
    }

    companion object {
        /**
         * Takes no arguments; the host must implement OnFragmentInteractionListener and extend
         * BaseViewerActivity, or onAttach throws.
         */
        fun newInstance(): RecievedMatiukeImageBodyFragment = RecievedMatiukeImageBodyFragment()
    }

    fun setCallbackListener(onCallbackListener: OnCallbackListener){
        this.onCallbackListener = onCallbackListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must be assigned before the injection below, because the injection gets its
        // subcomponent from it.
        if(context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

        // Adds a module built with this fragment to the host's subcomponent, then injects
        // recievedMatiukeImageBodyPresenter.
        mListener.onRecievedMatiukeImageFragmentInteraction()
                ?.plus(RecievedMatiukeImageModule(this))
                ?.inject(this)
        // This check runs after injection, so a host that passes the first check but fails this
        // one has already injected the fragment when it throws.
        if (context is BaseViewerActivity) {
            baseActivity = context
        } else {
            throw RuntimeException(context.toString() + " must extend BaseActivity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The header lookups below use the local inflated view, because the fragment's `view`
        // property is not set yet.
        val view = inflater.inflate(R.layout.fragment_recieved_matiuke_image_body, container, false)

        // 各セクションのheaderを取得して、値を設定
        val privileges : List<LinearLayout> = listOf(
                view.findViewById(R.id.privilegePhotosGridShop),
                view.findViewById(R.id.privilegePhotosGridWeb)
        )

        // サムネイルのheader部分にタイトルをセット
        privileges[0].findViewById<TextView>(R.id.harePhotosGridHeader)
                .text = getString(R.string.shop_privilege_title_shop)
        // Both sections reuse one grid layout, so each header is found inside its own section
        // container and the section order in the list decides which title it gets.
        privileges[1].findViewById<TextView>(R.id.harePhotosGridHeader)
                .text = getString(R.string.shop_privilege_title_web)

        // 特記事項
        val disclaimerButton = view.findViewById<Button>(R.id.buttonWebView)
        disclaimerButton.setOnClickListener {
            val title = getString(R.string.shop_privilege_disclaimer)
            // Opens the disclaimer page in a modal that the host activity owns, titled with the
            // disclaimer string.
            baseActivity.addWebViewModal("https://app.example/static/disclaimer", title)
        }
        return view
    }
    
    // 初期データの読み込み処理
    override fun initViewsAfterLogin() {
        // The loading bar shown here is hidden by setThumbnailShop, or by setThumbnailWeb when it
        // has images.
        baseActivity.showLoadingProgressBar()
        recievedMatiukeImageBodyPresenter.initLoadData()
    }

    override fun updatePrivilegeCount(privilegeCount: Int) {
        // For example, a count of 3 shows the container and formats 3 into the balance text, while
        // 0 hides the count together with the rest of the container.
        if (privilegeCount == 0) {
            // 特権がないときは個数込みでコンテナ全体を隠す
            privilegeUsageStateContainer?.visibility = View.GONE
        } else {
            privilegeUsageStateContainer?.visibility = View.VISIBLE
            textViewGiftBalance?.text = resources.getString(R.string.shop_privilege_can_receive_size, privilegeCount)
        }
    }

    override fun updateUsePrivilegeButton(kbUseNyukaiTokuten: KbUseNyukaiTokuten) {
        // Whether the button works depends on the presenter's current image count, not on the
        // argument, so the images should be loaded before this is called.
        if (recievedMatiukeImageBodyPresenter.getHareImageCount() == 0) {
            // 0件の場合はボタン無効
            noHareImageErrorMessage?.visibility = View.VISIBLE
            buttonUsePrivilege?.isClickable = false
            // When there are no images the button is dimmed and made unclickable; the else branch
            // attaches a listener but does not reset these two properties.
            buttonUsePrivilege?.alpha = 0.2f
        } else {
            // ボタンに特権処理を紐づけ
            noHareImageErrorMessage?.visibility = View.GONE
            buttonUsePrivilege?.setOnClickListener {
                // The deadline is read when the button is clicked, so a deadline that passes while
                // the screen is open sends the user to the album.
                if (DateUtil.isBeforeToday(recievedMatiukeImageBodyPresenter.getHareKigen())) {
                    // 期限が切れていた場合はアルバムに遷移させる
                    startActivity(Intent(context, AlbumActivity::class.java))
                } else {
                    val intent = Intent(context, SmileSelectPhotoActivity::class.java)
                    // Accept selects the first-time membership order code, and any other value
                    // selects the store privilege code; the selection screen receives this code
                    // with the album flag set to false.
                    val orderCode = if (kbUseNyukaiTokuten == KbUseNyukaiTokuten.Accept) {
                        Constants.KbPhotoDownloadOrder.FIRST_TIME_MEMBER_SHIP_PRIVILEGE.rawValue
                    } else {
                        Constants.KbPhotoDownloadOrder.STORE_PRIVILEGE.rawValue
                    }
                    intent.putExtra(SmileSelectPhotoActivityIntentKey.PHOTO_DL_TYPE.name, orderCode)
                    intent.putExtra(SmileSelectPhotoActivityIntentKey.IS_SELECTED_ALBUM.name, false)
                    startActivity(intent)
                }
            }
        }
    }

    override fun setThumbnailShop(receivedHareImageList: List<HareImage>) {
        // A missing shop section skips everything, including hiding the loading bar.
        if (privilegePhotosGridShop === null) {
            return
        }
        // The shop's result, which also brings the privilege count, ends the loading even when no
        // photo came with it; an empty list hides the section.
        baseActivity.hideLoadingProgressBar()
        onCallbackListener?.onHideProgressbar()
        if (receivedHareImageList.isEmpty()) {
            privilegePhotosGridShop?.visibility = View.GONE
            return
        }
        // The section is shown again here because an earlier empty result may have hidden it.
        privilegePhotosGridShop?.visibility = View.VISIBLE

        privilegePhotosGridShop
                ?.let { setThumbnailImage(it, receivedHareImageList) }

        // ダウンロードボタンに処理を追加
        val thumbnailDownloadButton = privilegePhotosGridShop
                ?.findViewById<LinearLayout>(R.id.harePhotosDownload)
        // The shop section passes its images; the web section below passes its image and number
        // pairs.
        thumbnailDownloadButton?.setOnClickListener {
            val imageDownloadFragment =
                    ImageDownloadFragment.newInstanceFromHareImageInfoList(
                            receivedHareImageList)
            // The click captures the list from this call, so a later call sets a new listener with
            // the new list.
            imageDownloadFragment.show(requireFragmentManager(), imageDownloadFragment.tag)
        }
    }

    override fun setThumbnailWeb(hareImageCdInfoList: List<Pair<HareImage, Int?>>) {
        // A missing web section also returns without touching the loading bar.
        if (privilegePhotosGridWeb == null) {
            return
        }
        if (hareImageCdInfoList.isEmpty()) {
            privilegePhotosGridWeb?.visibility = View.GONE
            return
        }
        privilegePhotosGridWeb?.visibility = View.VISIBLE
        // Unlike the shop section, the web section hides the loading bar only when it has images;
        // an empty result leaves the bar to setThumbnailShop.
        baseActivity.hideLoadingProgressBar()
        onCallbackListener?.onHideProgressbar()

        // 画像のバインド
        privilegePhotosGridWeb
                ?.let { setThumbnailImage(it, hareImageCdInfoList.map { e -> e.first }) }

        // ダウンロードボタンに処理を追加
        val thumbnailDownloadButton = privilegePhotosGridWeb
                ?.findViewById<LinearLayout>(R.id.harePhotosDownload)
        thumbnailDownloadButton?.setOnClickListener {
            val imageDownloadFragment =
                    ImageDownloadFragment.newInstanceFromHareImageInfoList(hareImageCdInfoList)
            imageDownloadFragment.show(requireFragmentManager(), imageDownloadFragment.tag)
        }
    }

    private fun setThumbnailImage(parentView: View, receivedHareImageList: List<HareImage>) {
        // Each call gives the grid a new CompositeDisposable along with the presenter, and passes
        // a click listener that does nothing.
        parentView.findViewById<ImageInfoGridLayoutView>(R.id.harePhotosGridBody).setHareImages(
            receivedHareImageList,
            recievedMatiukeImageBodyPresenter, CompositeDisposable(),
            object : HareImageThumbnailsListAdapter.OnImageViewClickListener {
               override fun onImageViewClick(index: Int, imageView: ImageView?) {
                   // クリックしてもズームはしない
               }
           }
        )
    }

    override fun showFailedApiModal(exception: Throwable, errorAction: (() -> Unit)?) {
        // Only the exception is passed on to the host activity's modal.
        baseActivity.showFailedApiModal(exception)
    }

    override fun setPresenter(presenter: RecievedMatiukeImageBodyContract.Presenter) {
        // Overwrites the injected presenter, so later calls go to this instance.
        recievedMatiukeImageBodyPresenter = presenter
    }
}
