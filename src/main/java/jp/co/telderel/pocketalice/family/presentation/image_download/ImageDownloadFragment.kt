/*
 * Shows one or more HareImage pages in a full-screen dialog with a ViewPager and tabs, and lets
 * the user save them through the injected presenter. onAttach injects the presenter through the
 * host's OnFragmentInteractionListener. onCreate then reads the Bundle written by one of the
 * companion factories and asks the presenter to load images by picture-id string, by HareImageInfo
 * list, or, for the last order, only after fetching the order list. onCreateView builds
 * MyPagerAdapter from overlayCdSyohinList, and the presenter later pushes images back through
 * showHareImageList, which fills the adapter, picks the active page and switches to the one-image
 * or several-image layout. Save requests hand the adapter's id and overlay pairs to the presenter,
 * which reports loading, completion and errors back through the View methods.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import io.reactivex.observers.DisposableSingleObserver

import java.io.Serializable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule
import jp.co.telderel.pocketalice.family.presentation.helper.PermissionManager
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract
import jp.co.telderel.pocketalice.family.presentation.image_download.view.DownloadButton
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey

/**
 * Acts both as the dialog and as the contract View; the presenter calls back into
 * showHareImageList, showSaveComplete, showSaveErrorMessage and the loading methods.
 */
class ImageDownloadFragment : DialogFragment(), ImageDownloadContract.View {
    /**
     * Filled by the component injection in onAttach, which runs before onCreate, so onCreate can
     * already call it; setPresenter may replace it later.
     */
    @Inject
    lateinit var imageDownloadPresenter: ImageDownloadContract.Presenter

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Set in setupData only when isConfirm is exactly false, so the ?. calls elsewhere skip it in
     * confirm mode or when the flag is null.
     */
    private var longTapInfoTextView: TextView? = null
    private var hareImageInfoTextView: TextView? = null
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Both download buttons stay null when isConfirm is true; otherwise setupData looks them up
     * and changeSeveralImageView or changeOneImageView makes them visible.
     */
    private var allDownloadButton: DownloadButton? = null
    private var oneImageDownloadButton: DownloadButton? = null
    private var imageSavingView: View? = null
    /**
     * Built only when setupData runs with a host activity and a non-null overlayCdSyohinList; in
     * the last-order flow that happens only after the order list arrives, so code that may run
     * earlier checks isInitialized.
     */
    internal lateinit var myAdapter: MyPagerAdapter
    private lateinit var viewInflated: View
    /**
     * Nullable flags copied from arguments; Bundle.getBoolean returns false for a missing key, so
     * they stay null only when the fragment has no arguments.
     */
    private var isWaterMarked: Boolean? = null
    private var isConfirm: Boolean? = null
    /**
     * Id of the page to open first, matched against HareImage.id in showHareImageList.
     */
    private var activeHareImageId: String? = null
    /**
     * Created once in onAttach with the attach context and shown again on every save completion.
     */
    private var savedImageToast: Toast? = null
    /**
     * When true, showHareImageList shows the shooting info for the current page and updates it on
     * every page change.
     */
    private var shouldShowInfo: Boolean = false
    internal var invitation: Invitation? = null
    /**
     * One entry per image, paired by index with the adapter's HareImage list; a null entry means
     * that image has no overlay code. Read from arguments, or replaced from the order list in
     * GetOrderListSubscriber.
     */
    private var overlayCdSyohinList: List<Int?>? = null
    /**
     * Order code from ORDER_CODE; fetchOrderList turns it into the order number, with null or
     * empty becoming null.
     */
    private var mNoChumon: String? = null

    private lateinit var permissionManager: PermissionManager

    /**
     * 画像保存時のローディング表示とそれ以外(画像読み込み時など)のローディング表示の表示分けに使用します。
     * 画像の保存時のみtrueにします。
     */
    private var loadingIsSaving = true

    /**
     * Lazy so the lookup waits until viewInflated exists; reading it before onCreateView would hit
     * the uninitialized lateinit.
     */
    private val tvSaving: TextView by lazy {
        viewInflated.findViewById<TextView>(R.id.tv_saving)
    }

    /**
     * Reads the factory arguments and starts the load, relying on the presenter injected in
     * onAttach. One source is used, in this priority: picture id list, then HareImageInfo list,
     * then the last-order fetch; with none of them it throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here, before any view exists, so the download buttons' checkPermission calls always
        // find it ready.
        permissionManager = PermissionManager(this)
        arguments?.let {
            val argPictureIdList =
                it.getStringArrayList(ImageDownloadFragmentArg.PICTURE_ID_LIST.name)
            val isNavigateFromDuplicateModal =
                it.getBoolean(ImageDownloadFragmentArg.IS_NAVIGATE_FROM_DUPLICATE_MODAL.name, false)
            // The list travels as a serialized ArrayList, so each element is cast back; an element
            // of another type fails with ClassCastException.
            val argHareImageList =
                (it.getSerializable(
                    ImageDownloadFragmentArg.HARE_IMAGE_INFO_LIST.name
                ) as List<*>?)?.map { info -> info as HareImageInfo }

            val viewImagesFromLastOrder = it.getBoolean(ImageDownloadFragmentArg.VIEW_IMAGES_LAST_ORDER.name,
                    false)
            mNoChumon = it.getString(ImageDownloadFragmentArg.ORDER_CODE.name)

            if (argPictureIdList != null) {
                // Joins the ids back into one string, e.g. ["a", "b"] becomes "a,b", the same
                // shape newInstanceFromPictureIdList split.
                val pictureIdListStr = argPictureIdList.joinToString(",")
                // Only the duplicate-modal route passes the flag; the other branch uses the
                // presenter's single-argument overload.
                if (isNavigateFromDuplicateModal) {
                    imageDownloadPresenter.loadHareImage(pictureIdListStr, isNavigateFromDuplicateModal)
                } else {
                    imageDownloadPresenter.loadHareImage(pictureIdListStr)
                }
            } else if (argHareImageList != null) {
                imageDownloadPresenter.loadHareImage(argHareImageList)
            } else {
                if (viewImagesFromLastOrder) {
                    // No images are known yet: the order list is fetched asynchronously and
                    // GetOrderListSubscriber starts the image load.
                    fetchOrderList()
                } else
                    throw IllegalArgumentException(
                        "ImageDownloadFragmentArg.PICTURE_ID_LIST か " +
                            "ImageDownloadFragmentArg.HARE_IMAGE_INFO_LIST" +
                            "を引数に指定してください"
                    )
            }

            // These flags are read after the load call but before onCreateView, where setupData
            // passes them to the adapter and uses them to pick which views to wire.
            isWaterMarked = it.getBoolean(ImageDownloadFragmentArg.IS_WATER_MARKED.name)
            isConfirm = it.getBoolean(ImageDownloadFragmentArg.IS_CONFIRM.name)
            invitation = it.getSerializable(
                ImageDownloadFragmentArg.INVITATION.name
            ) as Invitation?
            shouldShowInfo = it.getBoolean(ImageDownloadFragmentArg.SHOULD_SHOW_INFO.name)

            // The last-order route writes no OVERLAY_CD_SYOHIN_LIST, so it is skipped here and
            // filled from the order list later; every other factory writes it, which the !!
            // depends on.
            if (!viewImagesFromLastOrder) {
                val argOverlayCdSyohinList =
                        it.getIntegerArrayList(ImageDownloadFragmentArg.OVERLAY_CD_SYOHIN_LIST.name)
                overlayCdSyohinList = argOverlayCdSyohinList!!.toList()
            }

            activeHareImageId = it.getString(ImageDownloadFragmentArg.ACTIVE_HARE_IMAGE_ID.name)
            (mListener as? Activity)?.let { activity ->
                val screenName = resources.getString(R.string.image_download_screen_name)
                // Sent only when the host that implemented the listener is an Activity.
                AnalyticsUtil.sendAnalyticsScreen(activity, screenName)
            }
        }
        // fullScreenにする
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    /**
     * Inflates the layout and hands it to setupData; viewInflated must be assigned first because
     * setupData and tvSaving read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewInflated = inflater.inflate(
            R.layout.fragment_image_download,
            container,
            false
        )

        setupData()

        return viewInflated
    }

    /**
     * Looks up views, builds the pager adapter and wires the buttons. It runs from onCreateView
     * and again from GetOrderListSubscriber once overlayCdSyohinList is known, each time on the
     * same inflated view, replacing the adapter and click listeners.
     */
    private fun setupData() {
        viewPager = viewInflated.findViewById<ViewPager>(
            R.id.imageDownloadViewPager
        ).apply {
            // Keeps up to 7 pages on each side of the current one alive, so swiping back does not
            // recreate nearby FirstFragment pages.
            offscreenPageLimit = 7
        }
        // Lets each page drive this dialog's loading overlay and close the dialog;
        // showLoadingProgress stores isSaving before showing so the saving text matches the
        // request.
        val loadingProgressListener = object : FirstFragment.LoadingProgressListener {
            override fun hideLoadingProgress() {
                this@ImageDownloadFragment.hideLoadingProgress()
            }
            override fun showLoadingProgress(isSaving: Boolean) {
                this@ImageDownloadFragment.loadingIsSaving = isSaving
                this@ImageDownloadFragment.showLoadingProgress()
            }
            override fun dismiss() {
                this@ImageDownloadFragment.dismiss()
            }
        }
        // Everything below needs a host activity; without one, no views are wired.
        activity?.also { actv ->
            overlayCdSyohinList?.let {
                myAdapter = MyPagerAdapter(
                    actv,
                    childFragmentManager,
                    mListener,
                    isWaterMarked,
                    isConfirm,
                    invitation,
                    it,
                    loadingProgressListener
                )
                viewPager.adapter = myAdapter
                tabLayout = viewInflated.findViewById<TabLayout>(
                    R.id.tabLayout
                ).apply {
                    // Binds the tabs to the pager; their custom views are set later in
                    // changeSeveralImageView, once the adapter has items.
                    setupWithViewPager(viewPager)
                }
            }
            longTapInfoTextView = if (isConfirm == false) {
                viewInflated.findViewById(
                    R.id.longTapInfoTextView
                )
            } else null

            hareImageInfoTextView = viewInflated.findViewById(
                R.id.hareImageInfoTextView
            )

            // The test != true also admits a null isConfirm, unlike the == false test used for
            // longTapInfoTextView.
            allDownloadButton = if (isConfirm != true) {
                viewInflated.findViewById<DownloadButton>(
                    R.id.allDownloadButton
                ).apply {
                    setOnClickListener {
                        // Saving runs only inside permissionManager.checkPermission's callback, and
                        // only once the pager's adapter is made (the last order's images come later).
                        if (::myAdapter.isInitialized) {
                            permissionManager.checkPermission {
                                imageDownloadPresenter.saveImages(myAdapter.getPictureIdList(), invitation)
                            }
                        }
                    }
                }
            } else null

            oneImageDownloadButton = if (isConfirm != true) {
                viewInflated.findViewById<DownloadButton>(
                    R.id.oneImageDownloadButton
                ).apply {
                    setOnClickListener {
                        permissionManager.checkPermission {
                            imageDownloadPresenter.saveImages(myAdapter.getPictureIdList(), invitation)
                        }
                    }
                }
            } else null

            viewInflated.findViewById<ImageView>(
                R.id.closeButton
            ).setOnClickListener {
                // Closes by removing this fragment through its fragment manager; nothing happens
                // when the manager is null.
                this.fragmentManager?.beginTransaction()
                    ?.remove(this)
                    ?.commit()
            }

            imageSavingView = viewInflated.findViewById(R.id.imageSavingView)
            // ステータスバーの高さ分パディングをあける。
            val statusBarHeightDummyView = viewInflated.findViewById<View>(R.id.statusBarHeightDummyView)
            // The height is applied only when an activity yields a value; otherwise the dummy view
            // keeps its layout height.
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            if (statusBarHeight != null) {
                statusBarHeightDummyView.layoutParams.height = statusBarHeight
            }
            // Screen analytics fires here only in download mode, that is, when at least one
            // download button was found.
            if ((oneImageDownloadButton != null || allDownloadButton != null) && mListener is Activity) {
                val screenName = resources.getString(R.string.image_download_screen_name)
                AnalyticsUtil.sendAnalyticsScreen((mListener as Activity), screenName)
            }
        }
    }

    /**
     * Rejects hosts that do not implement the listener. For those that do, the component from
     * onImageDownloadFragmentInteraction is extended with ImageDownloadModule(this) and injects
     * the presenter; a null component skips injection and leaves the lateinit presenter unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            context.onImageDownloadFragmentInteraction()
                ?.plus(ImageDownloadModule(this))
                ?.inject(this)
            savedImageToast = Toast.makeText(
                    context,
                    getString(R.string.image_download_save_complete_text),
                    Toast.LENGTH_SHORT
            )
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment no longer holds the host after detaching.
        mListener = null
    }

    /**
     * The host hands out a component that is extended with a module and then injects; both this
     * dialog and each FirstFragment page are injected through it.
     */
    interface OnFragmentInteractionListener : Serializable {
        fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable?
    }

    companion object {
        /**
         * Bundle key names; the factories write them and onCreate reads them back by name.
         */
        enum class ImageDownloadFragmentArg {
            IS_NAVIGATE_FROM_DUPLICATE_MODAL,
            PICTURE_ID_LIST,
            HARE_IMAGE_INFO_LIST,
            IS_WATER_MARKED,
            IS_CONFIRM,
            ACTIVE_HARE_IMAGE_ID,
            INVITATION,
            OVERLAY_CD_SYOHIN_LIST,
            SHOULD_SHOW_INFO,
            ORDER_CODE,
            VIEW_IMAGES_LAST_ORDER
        }

        /**
         * Builds arguments from a comma-separated id string. "a,b,c" gives three ids and three
         * overlay entries: with the duplicate-modal flag they come from cdSyohinString; otherwise
         * all are the wallpaper code or all null, depending on needsMergeWallPictureImage.
         */
        fun newInstanceFromPictureIdList(
            isNavigateFromDuplicateModal: Boolean = false,
            cdSyohinString: String = "",
            pictureIdListStr: String,
            isWaterMarked: Boolean = false,
            isConfirm: Boolean = false,
            activeHareImageId: String? = null,
            needsMergeWallPictureImage: Boolean = false
        ): ImageDownloadFragment =
            ImageDownloadFragment().apply {
                arguments = Bundle().apply {
                    // Splitting an empty string yields one empty id, so the list always has at
                    // least one entry.
                    val list = pictureIdListStr.split(",")
                    putStringArrayList(
                        ImageDownloadFragmentArg.PICTURE_ID_LIST.name,
                        ArrayList(list)
                    )
                    putBoolean(
                        ImageDownloadFragmentArg.IS_WATER_MARKED.name,
                        isWaterMarked
                    )
                    putBoolean(
                        ImageDownloadFragmentArg.IS_CONFIRM.name,
                        isConfirm
                    )
                    putString(
                        ImageDownloadFragmentArg.ACTIVE_HARE_IMAGE_ID.name,
                        activeHareImageId
                    )
                    putBoolean(ImageDownloadFragmentArg.IS_NAVIGATE_FROM_DUPLICATE_MODAL.name, isNavigateFromDuplicateModal)
                    // pictureIdListからoverlayCdSyohinListを作成する。
                    val cdsyohinList =
                        if (isNavigateFromDuplicateModal) {
                            // E.g. cdSyohinString "10,x" with three ids gives 10, then the default
                            // code for "x" and for the missing third entry.
                            toOverlayCdSyohinListWithCdSyohin(list.size, cdSyohinList = cdSyohinString.split(","))
                        } else {
                           toOverlayCdSyohinList(needsMergeWallPictureImage, list.size)
                        }
                    putIntegerArrayList(
                            ImageDownloadFragmentArg.OVERLAY_CD_SYOHIN_LIST.name,
                            ArrayList(cdsyohinList)
                    )
                }
            }

        /**
         * Main factory for the HareImageInfo route: the pairs are split into an info list and an
         * index-aligned overlay list, and both are stored in arguments.
         */
        fun newInstanceFromHareImageInfoList(
            hareImageInfoCdSyohinList: List<Pair<HareImageInfo, Int?>>,
            isWaterMarked: Boolean = false,
            isConfirm: Boolean = false,
            activeHareImageId: String? = null,
            shouldShowInfo: Boolean = false,
            invitation: Invitation? = null
        ): ImageDownloadFragment =
            ImageDownloadFragment().apply {
                arguments = Bundle().apply {
                    val argInfoList = hareImageInfoCdSyohinList.map { it.first }
                    putSerializable(
                        ImageDownloadFragmentArg.HARE_IMAGE_INFO_LIST.name,
                        ArrayList(argInfoList)
                    )
                    putBoolean(
                        ImageDownloadFragmentArg.IS_WATER_MARKED.name,
                        isWaterMarked
                    )
                    putBoolean(
                        ImageDownloadFragmentArg.IS_CONFIRM.name,
                        isConfirm
                    )
                    putString(
                        ImageDownloadFragmentArg.ACTIVE_HARE_IMAGE_ID.name,
                        activeHareImageId
                    )
                    putBoolean(
                        ImageDownloadFragmentArg.SHOULD_SHOW_INFO.name,
                        shouldShowInfo
                    )
                    putSerializable(
                        ImageDownloadFragmentArg.INVITATION.name,
                        invitation
                    )
                    val cdSyohinList = hareImageInfoCdSyohinList.map { it.second }
                    putIntegerArrayList(
                            ImageDownloadFragmentArg.OVERLAY_CD_SYOHIN_LIST.name,
                            ArrayList(cdSyohinList)
                    )
                }
            }

        /**
         * Gives every image the same overlay value, as decided by toOverlayCdSyohinList, and
         * forwards to the pair-based factory.
         */
        fun newInstanceFromHareImageInfoList(
            argHareImageList: List<HareImageInfo>,
            isWaterMarked: Boolean = false,
            isConfirm: Boolean = false,
            activeHareImageId: String? = null,
            shouldShowInfo: Boolean = false,
            invitation: Invitation? = null,
            needsMergeWallPictureImage: Boolean = false
        ): ImageDownloadFragment =
                // overlayCdSyohinListも作成する
                newInstanceFromHareImageInfoList(
                        ArrayList<Pair<HareImageInfo, Int?>>().also { list ->
                            val cdSyohinList = toOverlayCdSyohinList(needsMergeWallPictureImage, argHareImageList.size)
                            // Pairs by index; both lists have argHareImageList.size entries, so
                            // every index is in range.
                            repeat(argHareImageList.size) {
                                val index = it
                                list.add(Pair(argHareImageList[index], cdSyohinList[index]))
                            }
                        }.toList(),
                        isWaterMarked,
                        isConfirm,
                        activeHareImageId,
                        shouldShowInfo,
                        invitation
                )

        /**
         * 注文完了時に飛ぶ画像ビュワーのファクトリ
         */
        fun newInstanceFromCreateOrderFinished(
            noChumon: String? = null,
            isWaterMarked: Boolean = false,
            isConfirm: Boolean = false,
            activeHareImageId: String? = null,
            shouldShowInfo: Boolean = false,
            invitation: Invitation? = null
        ): ImageDownloadFragment =
            ImageDownloadFragment().apply {
                // No image or overlay lists are written; VIEW_IMAGES_LAST_ORDER sends onCreate to
                // fetchOrderList, which derives both from the order list.
                arguments = Bundle().apply {
                        putBoolean(
                                ImageDownloadFragmentArg.IS_WATER_MARKED.name,
                                isWaterMarked
                        )
                        putBoolean(
                                ImageDownloadFragmentArg.IS_CONFIRM.name,
                                isConfirm
                        )
                        putString(
                                ImageDownloadFragmentArg.ACTIVE_HARE_IMAGE_ID.name,
                                activeHareImageId
                        )
                        putBoolean(
                                ImageDownloadFragmentArg.SHOULD_SHOW_INFO.name,
                                shouldShowInfo
                        )
                        putSerializable(
                                ImageDownloadFragmentArg.INVITATION.name,
                                invitation
                        )
                        // For a null order code the key is left out, so onCreate reads null and
                        // fetchOrderList passes a null number.
                        noChumon?.let{
                            putString(ImageDownloadFragmentArg.ORDER_CODE.name, noChumon)
                        }
                        putBoolean(ImageDownloadFragmentArg.VIEW_IMAGES_LAST_ORDER.name, true)
                }
            }

        /**
         * Returns imageCount copies of one value: the overlay code when merging is requested, else
         * null. E.g. (true, 2) gives two wallpaper codes and (false, 2) gives [null, null].
         */
        private fun toOverlayCdSyohinList(needsMergeWallPictureImage: Boolean, imageCount: Int, overlayCdSyohin: Int = Constants.WALLPAPER_PICTURE_OVERLAY_CD_SYOHIN): List<Int?> {
            val overlayCdSyohinList = if (needsMergeWallPictureImage) overlayCdSyohin else null
            val result = ArrayList<Int?>()
            repeat(imageCount) {
                result.add(overlayCdSyohinList)
            }
            return result.toList()
        }

        // 変換できない値は overlayCdSyohin で補う
        private fun toOverlayCdSyohinListWithCdSyohin(
            imgCount: Int,
            overlayCdSyohin: Int = Constants.WALLPAPER_PICTURE_OVERLAY_CD_SYOHIN,
            cdSyohinList: List<String> = emptyList()
        ): List<Int> {
            val result = ArrayList<Int>()
            repeat(imgCount) {
                val curCdSyohinInt =
                        try {
                            // Any failure, such as a non-number or an index past the end of
                            // cdSyohinList, falls back to overlayCdSyohin, so the result always
                            // has imgCount entries.
                            cdSyohinList[it].toInt()
                        } catch (e: Exception) {
                            overlayCdSyohin
                        }
                result.add(curCdSyohinInt)
            }
            return result.toList()
        }

        /**
         * Turns the current HareImage list into FirstFragment pages; the list starts empty and is
         * swapped in by setHareImageList, after which the caller must call notifyDataSetChanged.
         */
        class MyPagerAdapter(
            private val context: Context,
            fragmentManager: FragmentManager,
            private val onFragmentInteractionListener: OnFragmentInteractionListener?,
            private val isWaterMarked: Boolean?,
            private val isConfirm: Boolean?,
            private val invitation: Invitation?,
            private val overlayCdSyohinList: List<Int?>,
            private val loadingProgressListener: FirstFragment.LoadingProgressListener
        ) :
            FragmentPagerAdapter(fragmentManager) {

            private var list = emptyList<HareImage>()

            fun setHareImageList(hareImageList: List<HareImage>){
                list = hareImageList
            }

            /**
             * zip stops at the shorter list, e.g. three images with two codes give two pairs.
             */
            fun getPictureIdList(): List<Pair<String, Int?>> =
                    list.zip(overlayCdSyohinList) { hareImage, cdsyohin ->
                        hareImage.id to cdsyohin
                    }

            override fun getCount(): Int = list.size

            /**
             * FragmentPagerAdapter calls this only for positions it has not yet created; each new
             * page gets the overlay code at its index, the shared loading listener and its own
             * injection through FirstFragmentModule.
             */
            override fun getItem(position: Int): Fragment {
                return (FirstFragment.newInstance(
                        context,
                        list[position],
                        isWaterMarked ?: false,
                        isConfirm ?: false,
                        invitation,
                        overlayCdSyohinList[position]
                ) as FirstFragment).apply {
                    setLoadingProgressListner(loadingProgressListener)
                    onFragmentInteractionListener?.onImageDownloadFragmentInteraction()
                        ?.plus(FirstFragmentModule(this))
                        ?.inject(this)
                }
            }

            /**
             * Only visible when there is one image, because changeSeveralImageView replaces tab
             * contents with custom views.
             */
            override fun getPageTitle(position: Int): CharSequence {
                return "Page " + position
            }
        }
    }

    override fun setPresenter(presenter: ImageDownloadContract.Presenter) {
        imageDownloadPresenter = presenter
    }

    /**
     * Receives the loaded images from the presenter, fills the pager, selects the active page,
     * optionally shows shooting info, and switches the layout by image count.
     */
    override fun showHareImageList(hareImageList: List<HareImage>) {
        // viewPagerへのセット
        myAdapter.setHareImageList(hareImageList)
        myAdapter.notifyDataSetChanged()
        // activeHareImageIdがある場合はViewPagerのindexをそのIdの位置にする
        val activeHivp = activeHareImageId?.let {
            // indexOfFirst gives -1 when no id matches, and that value goes to currentItem; the ?:
            // 0 applies only when activeHareImageId is null.
            val diIndex = hareImageList.indexOfFirst { it.id == activeHareImageId }
            viewPager.currentItem = diIndex
            diIndex
        } ?: 0

        // shouldShowInfoがTrueの場合のみ、撮影情報を表示する
        if (shouldShowInfo) {
            // coerceAtLeast maps the -1 to 0, so the first image's info is shown, and getOrNull
            // covers an empty list.
            hareImageInfoTextView?.text = hareImageList.getOrNull(activeHivp.coerceAtLeast(0))?.getHareImageInfo()
            hareImageInfoTextView?.visibility = View.VISIBLE

            viewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Indexes the list captured in this call, so the text follows the pages as
                    // long as the adapter holds the same list.
                    hareImageInfoTextView?.text = hareImageList[position].getHareImageInfo()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        // Two or more images show the tabs and the save-all button, one image shows the single
        // save button, and an empty list changes nothing.
        if (hareImageList.size > 1) {
            changeSeveralImageView(hareImageList)
        } else if (hareImageList.size == 1) {
            changeOneImageView()
        }
    }

    /**
     * Fills the photo-info string resource with noSatuei, cdKokyaku, noStudio and noKoma, in that
     * order.
     */
    private fun HareImage.getHareImageInfo(): String =
        getString(
            R.string.album_preview_photo_info,
            this.noSatuei,
            this.cdKokyaku,
            this.noStudio,
            this.noKoma
        )

    override fun showSaveComplete() {
        // Null only when onAttach has not run.
        savedImageToast?.show()
    }

    /**
     * Shows a one-button alert with the save error text; the message string also serves as the
     * dialog's fragment tag.
     */
    override fun showSaveErrorMessage() {

        val alert = NormalAlertDialogFragment()
        val bundle = Bundle()

        val message = getString(R.string.image_download_error_message_text)
        val positiveButtonText = "OK"
        val isCancelable = true

        bundle.putString(
            NormalAlertDialogFragmentBundleKey.MESSAGE.name,
            message
        )
        bundle.putString(
            NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
            positiveButtonText
        )
        alert.setOnClickPositiveButtonListener { dialog, _ ->
            alert.dismiss()
        }

        bundle.putBoolean(
            NormalAlertDialogFragmentBundleKey.CANCELABLE.name,
            isCancelable
        )

        alert.isCancelable = false
        alert.arguments = bundle

        alert.show(requireFragmentManager(), message)
    }

    private fun changeOneImageView() {
        // Only the single-save button appears; tabs and the long-tap hint keep their layout
        // visibility.
        oneImageDownloadButton?.visibility = View.VISIBLE
    }

    /**
     * Gives each tab a custom view: the first and last tabs have their own layouts and the rest
     * share one, e.g. with 3 images tab 0 uses the first layout, tab 1 the middle one and tab 2
     * the end one. Each view shows the image's rawData bitmap.
     */
    private fun changeSeveralImageView(hareImageList: List<HareImage>) {

        // 撮影データが複数の場合のみ、ViewPagerをタブレイアウトに変更する
        tabLayout.visibility = View.VISIBLE
        allDownloadButton?.visibility = View.VISIBLE
        longTapInfoTextView?.visibility = View.VISIBLE

        hareImageList.forEachIndexed { i, hareImage ->
            val tab = tabLayout.getTabAt(i)
            // The i == 0 check comes first, so with a single image that tab would get the
            // first-tab layout rather than the end one.
            val view: View = when {
                i == 0 ->
                    layoutInflater.inflate(R.layout.first_tab_layout_image_download, null)
                i == hareImageList.size - 1 ->
                    layoutInflater.inflate(R.layout.end_tab_layout_image_download, null)
                else ->
                    layoutInflater.inflate(R.layout.tab_layout_image_download, null)
            }
            tab?.customView = view
            val hareImageView = view.findViewById<ImageView>(R.id.image)
            hareImageView.setImageBitmap(hareImage.rawData)
        }
    }

    /**
     * Asks the presenter for the order list matching one order number and the shop display kind,
     * with GetOrderListSubscriber receiving the result.
     */
    private fun fetchOrderList() {
        val kbHyojiTenpo = imageDownloadPresenter.getkbHyojiTenpo()
        // A null or empty code becomes null; a non-numeric one throws NumberFormatException from
        // toLong.
        val nyukaNo = mNoChumon?.takeIf { it.isNotEmpty() }?.toLong()
        val subscriber = GetOrderListSubscriber()
        imageDownloadPresenter.fetchOrderListByNoChumon(kbHyojiTenpo, nyukaNo, subscriber)
    }

    /**
     * Inner so it can reach the fragment's presenter, fields and views.
     */
    inner class GetOrderListSubscriber :
            DisposableSingleObserver<OrderHistoryModel.OrderListInfo>() {
        override fun onSuccess(t: OrderHistoryModel.OrderListInfo) {
            // Collects the info and overlay pairs of every order's web_order_info; orders without
            // it add nothing.
            val hivpList = t.orderList?.flatMap { order ->
                order.web_order_info?.getHareImageInfoCdSyohinList() ?: emptyList()
            }
            // With no pairs at all, nothing is loaded and the pager stays without an adapter.
            hivpList?.takeIf { it.isNotEmpty() }?.let { allList ->
                val argList = allList.map { it.first }
                // The lists of all orders are joined into one overlayCdSyohinList, loaded
                // once, and the adapter is rebuilt through setupData.
                overlayCdSyohinList = allList.map { it.second }
                imageDownloadPresenter.loadHareImage(argList)

                setupData()
            }
        }

        /**
         * Logs the error and, only when the host is a BaseActivity, shows its API failure modal.
         */
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name, exception.toString())
            // エラーハンドリング
            when (activity) {
                is BaseActivity -> {
                    (activity as BaseActivity).showFailedApiModal(exception)
                }
            }
        }
    }
    /**
     * Stops the presenter whenever the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        imageDownloadPresenter.stop()
    }

    /**
     * Shows the overlay, with the saving text only if the last request passed isSaving. It then
     * resets the flag to true, so a later call that does not come through a page's listener counts
     * as saving.
     */
    override fun showLoadingProgress() {
        tvSaving.visibility =
                if (loadingIsSaving) View.VISIBLE else View.GONE
        imageSavingView?.visibility = View.VISIBLE
        loadingIsSaving = true
    }

    override fun hideLoadingProgress() {
        // Hides only the overlay; the saving text keeps its visibility until the next show sets it
        // again.
        imageSavingView?.visibility = View.GONE
    }
}
