/*
 * Shows a full-screen dialog in which the user picks one HareImage photo for a single koma of a
 * store product page, and reports that choice to the host. onAttach injects the presenter,
 * onCreateDialog reads the cart model and the arguments, and onStart asks for the item page.
 * GetItemPageSubscriber then resolves the page, the pattern list and the koma, and requests
 * invitation members. updateInvitationMember fills the spinner and starts an image update check,
 * which can end in startHareImageDownload and onCompleteHareImageDownload before thumbnails are
 * loaded. getThumbnailsHareImage marks which photos are selectable and setGridListView lists them.
 * It needs mKomaList, mKomaIndex and myHistoryPhotoSelectable to be set before thumbnails arrive.
 */
package jp.co.telderel.pocketalice.family.presentation.store.modal

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment

import io.reactivex.observers.DisposableSingleObserver

import java.io.Serializable
import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.KomaKbHoko
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StorePhotoSelectRowModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePhotoSelectComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.helper.BlurBuilder
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumData
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectActivityIntentKey
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectListAdapter
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.InvitationSpinnerAdapter
import jp.co.telderel.pocketalice.family.presentation.view.WaterMarkedImageView

/**
 * Implements the presenter's View contract, so the presenter drives it through the override
 * methods below. The host activity must implement StorePhotoSelectFragmentListener, which supplies
 * both the injection component and the callbacks for the final choice.
 */
class StorePhotoSelectFragment : DialogFragment(), StorePhotoSelectContract.View {

    companion object {
        /**
         * Packs the selection target into arguments. A null cdSize or cdPtn leaves its key out of
         * the bundle. onCreateDialog then reads a missing CD_SIZE as 0, the default of
         * Bundle.getInt, and a missing CD_PTN as -1.
         */
        fun newInstance(
            cdSyohin: Int,
            cdSize: Int?,
            noPage: Int,
            cdKoma: Int,
            cdPtn: Int?,
            isNewYearCard: Boolean,
            isShowLicenceMessage: Boolean = true
        ): StorePhotoSelectFragment {
            val fragment = StorePhotoSelectFragment()
            val args = Bundle()
            args.putInt(StorePhotoSelectActivityIntentKey.CD_SYOHIN.name, cdSyohin)
            cdSize?.let {
                args.putInt(StorePhotoSelectActivityIntentKey.CD_SIZE.name, it)
            }
            args.putInt(StorePhotoSelectActivityIntentKey.NO_PAGE.name, noPage)
            args.putInt(StorePhotoSelectActivityIntentKey.CD_KOMA.name, cdKoma)
            cdPtn?.let {
                args.putInt(StorePhotoSelectActivityIntentKey.CD_PTN.name, it)
            }
            args.putBoolean(StorePhotoSelectActivityIntentKey.IS_NEW_YEAR_CARD.name, isNewYearCard)
            // isShowLicenceMessage defaults to true. onCreateDialog uses it only to show or hide
            // the explanation text.
            args.putBoolean(StorePhotoSelectActivityIntentKey.SHOW_LICENCE_MSG.name, isShowLicenceMessage)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These views are bound in onCreateDialog from the dialog's own layout. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var backgroundView: LinearLayout
    private lateinit var statusBarHeightDummyView: View
    private lateinit var closeButton: Button
    private lateinit var showAllButton: TextView
    internal lateinit var showAlbumButton: TextView
    private lateinit var useButton: Button
    internal lateinit var albumBar: LinearLayout
    internal lateinit var albumTitle: TextView
    internal lateinit var albumDate: TextView
    private lateinit var invitationMemberSpinner: Spinner
    internal lateinit var listView: ListView
    private lateinit var zoomView: ConstraintLayout
    private lateinit var zoomImageView: WaterMarkedImageView
    private lateinit var zoomBackgroundView: ImageView
    private lateinit var rootView: FrameLayout
    private var mIsNewYearCard: Boolean = false
    private var mCdSyohin: Int = 0
    private var mCdSize: Int = 0
    private var mNoPage: Int = 0
    private var mCdKoma: Int = 0
    /**
     * A null mCdPtn means the koma list comes from the page itself rather than from one of its
     * patterns.
     */
    private var mCdPtn: Int? = null
    private var mIsPostcard: Boolean = false
    private var mDoTrimming: Boolean = false
    private lateinit var mStoreProductCreationFlow: StoreProductCreationFlow
    private lateinit var mRegisterCartModel: RegisterCartModel
    private lateinit var mPage: StoreItemPagePageModel
    /**
     * mPatternList stays empty unless a pattern was given. getThumbnailsHareImage uses that
     * emptiness to choose how the print direction is worked out.
     */
    private var mPatternList: List<StoreItemPagePagePtnModel> = emptyList()
    private lateinit var mKoma: StoreItemPagePageKomaModel
    private lateinit var mSyohin: Syohin
    /**
     * mKomaList and mKomaIndex are set only by GetItemPageSubscriber.onSuccess. mKomaIndex points
     * at the entry whose cd_koma equals mCdKoma.
     */
    private lateinit var mKomaList: List<StoreItemPagePageKomaModel>
    private var mKomaIndex = 0
    /**
     * mSelectedId holds the id of the last tapped photo. It survives list reloads, so the use
     * button comes back when a reloaded list still contains that photo.
     */
    private var mSelectedId: String? = null
    private var mSyohinImageUrl: String? = null
    private var mListener: StorePhotoSelectFragmentListener? = null
    private var activityComponent: StorePhotoSelectComponentPlusable? = null
    private var fragmentComponent: StorePhotoSelectComponent? = null
    /**
     * Set to true before checkHareImageUpdate is called and back to false in
     * onCompleteHareImageDownload. While it is true, a second update check is not started.
     */
    private var isNowDownloadingHareImage = false
    /**
     * Assigned only in setMyHistoryPrivilege. getThumbnailsHareImage reads it for every row, so
     * that call must come first.
     */
    private lateinit var myHistoryPhotoSelectable: MyHistoryPhotoSelectable
    private var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment? = null

    /**
     * Filled by fragmentComponent.inject in onAttach. setPresenter can also replace it.
     */
    @Inject
    lateinit var storePhotoSelectPresenter: StorePhotoSelectContract.Presenter

    /**
     * Decides per photo whether the history privilege allows it. With no privilege every photo
     * passes. Otherwise koma.kb_use_satuei picks the rule: PAST keeps photos from any take except
     * the privilege's, THE_DAY keeps only that take, and anything else allows all. Photos judged
     * as Disney by their cdChar are always excluded when a privilege exists. Example: with THE_DAY
     * and privilege no_satuei 3, a photo passes only if its noSatuei is "3" and its converted
     * ymSatuei equals ym_satuei.
     */
    inner class MyHistoryPhotoSelectable(private val myHistoryPrivilege: MyHistoryPrivilege?) {
        fun isSelectable(hareImage: HareImage, koma: StoreItemPagePageKomaModel): Boolean {
            if (myHistoryPrivilege == null) return true

            // A missing kb_use_satuei falls back to BOTH, which reaches the else branch and keeps
            // every photo apart from the Disney check.
            val isNotMyHistoryPrivilegeTarget = when (koma.kb_use_satuei?.toInt()?.let { Constants.KbUseSatuei.of(it) }
                ?: Constants.KbUseSatuei.BOTH) {
                Constants.KbUseSatuei.PAST -> {
                    val takeDate = DateUtil.convertYYYYMMDD(hareImage.ymSatuei)
                    !isSameTake(myHistoryPrivilege, takeDate, hareImage.noSatuei)
                }
                Constants.KbUseSatuei.THE_DAY -> {
                    val takeDate = DateUtil.convertYYYYMMDD(hareImage.ymSatuei)
                    isSameTake(myHistoryPrivilege, takeDate, hareImage.noSatuei)
                }
                else -> true
            }

            return isNotMyHistoryPrivilegeTarget && !isDisnyPicture(hareImage)
        }

        /**
         * Both the take date and the take number must match. The number is compared as a string
         * against no_satuei.toString(), and the dates are compared with Date equality, so they
         * must be the same instant.
         */
        private fun isSameTake(myHistoryPrivilege: MyHistoryPrivilege, hareImageTakeDate: Date?, noSatuei: String?): Boolean {
            return hareImageTakeDate == myHistoryPrivilege.ym_satuei && noSatuei == myHistoryPrivilege.no_satuei.toString()
        }

        private fun isDisnyPicture(hareImage: HareImage): Boolean {
            return CdCharLicenceJudger(hareImage.cdChar.toInt()).isDisney()
        }
    }

    override fun setPresenter(presenter: StorePhotoSelectContract.Presenter) {
        storePhotoSelectPresenter = presenter
    }

    /*
     * Activity lifecycle =================================================================
     */

    override fun onAttach(context: Context) {
        // The host must hand over a component here. Injection happens before onCreateDialog, which
        // immediately reads the cart model from the presenter.
        super.onAttach(context)
        if (context is StorePhotoSelectFragmentListener) {
            mListener = context
            activityComponent = mListener?.onStorePhotoSelectFragmentInteraction()
            fragmentComponent = activityComponent?.plus(StorePhotoSelectModule(this))
            // If the host returns no component, no injection takes place.
            fragmentComponent?.inject(this) ?: Unit
        } else {
            throw RuntimeException(context.toString() + "must implement OnFragmentInteraction")
        }
    }

    @StyleRes
    private fun getPrimaryOrNewYearTextStyle() = if (mIsNewYearCard) {
        R.style.TextAppearance_Custom_Medium_Bold_NewYearColor
    } else {
        R.style.TextAppearance_Custom_Medium_Bold_PrimaryColor
    }

    /**
     * Builds an untitled dialog filling the window with a transparent background. Before binding
     * views, it throws IllegalStateException if the presenter has no cart model, the cart model
     * has no storeProductCreationFlow, or syohin_list is empty.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_photo_select)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mRegisterCartModel = storePhotoSelectPresenter.getRegisterCartModel() ?: throw IllegalStateException("選択商品情報が取得できません")
        mStoreProductCreationFlow = mRegisterCartModel.storeProductCreationFlow ?: throw IllegalStateException("商品フローが取得できません")
        if (mRegisterCartModel.syohin_list.isEmpty()) throw IllegalStateException("商品情報がありません")
        // Only the first product in the cart is used.
        mSyohin = mRegisterCartModel.syohin_list.first()
        mDoTrimming = mRegisterCartModel.storeProductCreationFlow?.isExistTrimming ?: false
        mIsPostcard = mRegisterCartModel.storeProductCreationFlow?.isPostCard ?: false
        // Without arguments, the code and page fields keep their defaults of 0 and false.
        arguments?.also {
            mCdSyohin = it.getInt(StorePhotoSelectActivityIntentKey.CD_SYOHIN.name)
            mCdSize = it.getInt(StorePhotoSelectActivityIntentKey.CD_SIZE.name)
            mNoPage = it.getInt(StorePhotoSelectActivityIntentKey.NO_PAGE.name)
            mCdKoma = it.getInt(StorePhotoSelectActivityIntentKey.CD_KOMA.name)
            mIsNewYearCard = it.getBoolean(StorePhotoSelectActivityIntentKey.IS_NEW_YEAR_CARD.name)
        }
        // -1 はパターン指定なし
        val cdPtn = arguments?.getInt(StorePhotoSelectActivityIntentKey.CD_PTN.name, -1)
        // newInstance leaves CD_PTN out when cdPtn is null, so the key is missing and the -1
        // default keeps mCdPtn null.
        if (cdPtn != -1) {
            mCdPtn = cdPtn
        }
        mSyohinImageUrl = arguments?.getString(StorePhotoSelectActivityIntentKey.URL_SYOHIN_IMAGE.name)
        // showLicenceMsg is null when there are no arguments, and the explanation is then hidden
        // because only true shows it.
        val showLicenceMsg = arguments?.getBoolean(StorePhotoSelectActivityIntentKey.SHOW_LICENCE_MSG.name)

        val explanation = dialog.findViewById<TextView>(R.id.storePhotoSelectModalExplanation)
        explanation.visibility = if (showLicenceMsg == true) View.VISIBLE else View.GONE

        backgroundView = dialog.findViewById(R.id.backgroundView)
        statusBarHeightDummyView = dialog.findViewById(R.id.statusBarHeightDummyView)
        closeButton = dialog.findViewById(R.id.closeButton)
        showAllButton = dialog.findViewById(R.id.showAllButton)
        showAlbumButton = dialog.findViewById(R.id.showAlbumButton)
        useButton = dialog.findViewById(R.id.useButton)
        albumBar = dialog.findViewById(R.id.albumBar)
        albumTitle = dialog.findViewById(R.id.albumTitle)
        albumDate = dialog.findViewById(R.id.albumDate)
        listView = dialog.findViewById(R.id.listView)
        zoomView = dialog.findViewById(R.id.zoomView)
        zoomImageView = dialog.findViewById(R.id.zoomImageView)
        zoomBackgroundView = dialog.findViewById(R.id.zoomBackgroundView)
        rootView = dialog.findViewById(R.id.rootView)
        invitationMemberSpinner = dialog.findViewById(R.id.invitationMemberSpinner)

        // addViewのstatusBarHeightDummyViewの領域とわける
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // The dummy view takes the status bar height only when StatusBarHelper returns a value
            // and the fragment is attached to an activity.
            activity?.let { StatusBarHelper.getStatusBarHeight(it) }?.let {
                statusBarHeightDummyView.layoutParams.height = it
            }
        }
        closeButton.setOnClickListener { dismiss() }
        // For new-year cards the use button and the initially highlighted show-all tab get the
        // new-year colouring.
        if (mIsNewYearCard) {
            this.context?.let { context ->
                useButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNewYear))
            }
            TextViewCompat.setTextAppearance(showAllButton, getPrimaryOrNewYearTextStyle())
        }
        return dialog
    }

    /**
     * Runs on every start, so the item page, the history data and the button listeners are set up
     * again each time the dialog returns to the foreground. Only postcards pass mCdSize to
     * getItemPage; other products pass null.
     */
    override fun onStart() {
        super.onStart()
        if (mStoreProductCreationFlow.isPostCard) {
            storePhotoSelectPresenter.getItemPage(mCdSyohin, mCdSize, GetItemPageSubscriber())
        } else {
            storePhotoSelectPresenter.getItemPage(mCdSyohin, null, GetItemPageSubscriber())
        }
        // myHistoryPhotoSelectable is assigned only when the presenter calls
        // setMyHistoryPrivilege.
        storePhotoSelectPresenter.loadMyHistoryPhotoData()
        setupButton()
    }

    /**
     * Tells the host each time the dialog is dismissed, whether by the close button or otherwise.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onStorePhotoSelectFragmentDismiss()
    }

    override fun setMyHistoryPrivilege(myHistoryPrivilege: MyHistoryPrivilege?) {
        myHistoryPhotoSelectable = MyHistoryPhotoSelectable(myHistoryPrivilege)
    }

    /*
     * Setup =================================================================
     */
    private fun pushShowAllButton() {
        TextViewCompat.setTextAppearance(showAllButton, getPrimaryOrNewYearTextStyle())
        TextViewCompat.setTextAppearance(showAlbumButton, R.style.TextAppearance_Custom_Medium)
        albumBar.visibility = View.GONE
        selectedItem = null
    }

    private fun setupButton() {
        showAllButton.setOnClickListener {
            // Clears the list first so stale thumbnails are not shown while the new ones load.
            listView.adapter = null
            pushShowAllButton()
            // Nothing is loaded if tapped before updateInvitationMember has installed the adapter.
            val itemAtSpinner = (invitationMemberSpinner.adapter as? InvitationSpinnerAdapter)?.getItemAtPosition(invitationMemberSpinner.selectedItemPosition)
                ?: return@setOnClickListener
            loadHareImageData(itemAtSpinner)
        }
        // Logs an analytics event, then opens the album modal with the current shooting, the
        // new-year flag and the spinner position. The modal reference stays set until a shooting
        // is picked.
        showAlbumButton.setOnClickListener {
            context?.also { nonNullContext ->
                AnalyticsUtil.sendEvent(
                    nonNullContext,
                    "写真選択_アルバム選択",
                    "写真選択",
                    "アルバム選択"
                )
            }
            val spinnerPosition = invitationMemberSpinner.selectedItemPosition
            selectAlbumModalFragment = SelectAlbumModalFragment.newInstance(selectedItem, mIsNewYearCard, spinnerPosition)
            selectAlbumModalFragment?.onListItemClickListener = object : SelectAlbumModalFragment.OnListItemClickListener {
                // Highlights the album tab, shows the shooting's title and date, and closes the
                // modal. It then requests images for that shooting, identified by its date in
                // yyyyMMdd form, its store code and its number.
                override fun onItemClick(item: SelectAlbumData.Shooting) {
                    selectedItem = item
                    listView.adapter = null
                    TextViewCompat.setTextAppearance(showAllButton, R.style.TextAppearance_Custom_Medium)
                    TextViewCompat.setTextAppearance(showAlbumButton, getPrimaryOrNewYearTextStyle())
                    albumTitle.text = item.title
                    albumDate.text = DateUtil.getSimpleDateFormatInJapan("yyyy.MM.dd").format(item.date)
                    albumBar.visibility = View.VISIBLE
                    selectAlbumModalFragment?.dismiss()
                    // Clearing the reference matters because updateInvitationMember starts update
                    // checks only while it is null, and onCompleteHareImageDownload chooses its
                    // branch by it.
                    selectAlbumModalFragment = null
                    val dateStr =  DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(item.date)
                    val invitation = DataSpecifyingHareImage(dateStr, item.storeCode, item.no)
                    storePhotoSelectPresenter.getHareImageListByDataSpecifyingHareImage(invitation)
                }

            }
            selectAlbumModalFragment?.show(childFragmentManager, selectAlbumModalFragment?.tag)
        }
    }

    /*
     * Functions to load and display data =================================================================
     */

    private fun loadHareImageData(invitation: Invitation) {
        // Asks the presenter for thumbnails without full images for one invitation.
        storePhotoSelectPresenter.getThumbnailsWithoutImageByInvitation(invitation)
    }

    /**
     * The item-selected listener is assigned from inside a global layout callback, so it is
     * attached only after the spinner lays out, and again on each later layout pass. Choosing a
     * member asks the presenter for the member list again, which comes back through
     * updateInvitationMember.
     */
    private fun setupInvitationSpinnerButton() {
        invitationMemberSpinner.viewTreeObserver.addOnGlobalLayoutListener {
            invitationMemberSpinner.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    storePhotoSelectPresenter.getAvailableInvitationMembers()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * The first call creates the spinner adapter and the listener; later calls only refresh the
     * adapter's data. It then keeps the current position if that invitation is not expired, and
     * otherwise moves to the first unexpired one. Example: [expired A, open B, open C] with
     * position 0 moves the spinner to 1, B. If every invitation is expired, indexOfFirst gives -1
     * and the method returns without changing the selection or starting an update check.
     */
    override fun updateInvitationMember(availableInvitationMembers: List<Invitation>) {
        if (invitationMemberSpinner.adapter == null) {
            // With no activity the adapter is null, and the spinner is left without one.
            val adapter = activity?.let { InvitationSpinnerAdapter(it, android.R.layout.simple_spinner_item, availableInvitationMembers) }
            adapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            invitationMemberSpinner.adapter = adapter
            setupInvitationSpinnerButton()
        } else {
            (invitationMemberSpinner.adapter as InvitationSpinnerAdapter).refresh(availableInvitationMembers)
        }

        var indexOfLastOpenInvitation = invitationMemberSpinner.selectedItemPosition
        val selectedInvitation = availableInvitationMembers.getOrNull(indexOfLastOpenInvitation)
        if (selectedInvitation == null || selectedInvitation.isExpired) {
            indexOfLastOpenInvitation = availableInvitationMembers.indexOfFirst { invitation -> !invitation.isExpired }
        }
        if (indexOfLastOpenInvitation == -1) {
            return
        }
        if (invitationMemberSpinner.selectedItemPosition != indexOfLastOpenInvitation) {
            // 選択位置の変更で onItemSelected が呼ばれないよう一時的にリスナーを外す
            val listener = invitationMemberSpinner.onItemSelectedListener
            invitationMemberSpinner.onItemSelectedListener = null
            invitationMemberSpinner.setSelection(indexOfLastOpenInvitation, false)
            invitationMemberSpinner.onItemSelectedListener = listener
        }

        // An update check starts only when no album modal is open and no check is already in
        // progress. The flag is set before the call, so a nested call made in the meantime is
        // skipped.
        if (selectAlbumModalFragment == null && !isNowDownloadingHareImage) {
            isNowDownloadingHareImage = true
            storePhotoSelectPresenter.checkHareImageUpdate(availableInvitationMembers)
        }
    }

    /**
     * Shows the download dialog in the child fragment manager with the invitation list and the
     * indicator flag as arguments. The reference is kept so that onCompleteHareImageDownload can
     * dismiss it.
     */
    override fun startHareImageDownload(invitationList: List<Invitation>, shouldShowIndicator: Boolean) {
        val args = Bundle()
        args.putParcelableArrayList(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name, ArrayList(invitationList))
        args.putBoolean(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name, shouldShowIndicator)
        hareImageDownloadDialogFragment = HareImageDownloadDialogFragment.newInstance(invitationList)
        hareImageDownloadDialogFragment?.arguments = args
        hareImageDownloadDialogFragment?.show(childFragmentManager, hareImageDownloadDialogFragment?.tag)
    }

    override fun getThumbnailsHareImage(t: List<HareImage>) {
        Log.d(javaClass.simpleName, ".onSuccess")
        // 写真一覧をゲット&ソート
        val sortedListByYmSatuei = t.filter {
            it.pictureType === PictureType.THUMBNAIL
        }.sortedWith(compareByDescending<HareImage> { it.ymSatuei }.thenBy { it.sort })

        // 選択されたコマの上下判定
        val komaHoko = when {
            // Without patterns, the direction comes from the current koma's kb_hoko, and a missing
            // value throws. With patterns, getSelectableDirection combines every matching pattern.
            mPatternList.isEmpty() -> mKomaList[mKomaIndex].kb_hoko?.let { komaHoko ->
                KomaKbHoko.of(komaHoko.toByte())
            } ?: throw IllegalStateException("コマ情報からプリント方向が取得できません")
            else ->  getSelectableDirection()
        }

        // Adapterに渡す用の写真リストを作成
        val rowList = sortedListByYmSatuei.map { hareImage ->
            // カートの先頭商品で既に使われている写真か
            val isAlreadySelected = storePhotoSelectPresenter.getRegisterCartModel()?.syohin_list?.firstOrNull()?.photo_list?.any { photo ->
                photo.imageInfo != null && photo.imageInfo?.id == hareImage.hareInfoStrKey
            } ?: false
            // BOTH accepts any photo. Otherwise the photo's kbHoko value must equal the koma
            // direction's rawValue.
            val isHorizontalOrVertical = when(komaHoko) {
                KomaKbHoko.BOTH -> true
                else -> komaHoko.rawValue == hareImage.kbHoko.value
            }
            // A row is selectable only if the photo is not already used by the first cart product,
            // fits the direction and passes the history privilege rule.
            val isSelectable = !isAlreadySelected &&
                    isHorizontalOrVertical &&
                    myHistoryPhotoSelectable.isSelectable(hareImage, mKomaList[mKomaIndex])
            StorePhotoSelectRowModel(hareImage, isSelectable)
        }
        setGridListView(ArrayList(rowList))
    }

    /**
     * For each matching pattern, finds the koma whose cd_koma equals mCdKoma as a string and reads
     * its kb_hoko. PORTRAIT sets the first flag, LANDSCAPE the second and BOTH sets both. Example:
     * one pattern PORTRAIT and another LANDSCAPE gives BOTH. If no flag is set, for example
     * because no pattern matched, it throws IllegalStateException.
     */
    private fun getSelectableDirection(): KomaKbHoko {
        // 対象となるコマ一覧を配列にして取得する
        val komaInfo = storePhotoSelectPresenter.getDirectionList(
                mNoPage,
                mCdKoma
        )
        val ptnMatchList = storePhotoSelectPresenter.getMatchingPatternList(komaInfo, mPatternList)


        var isHorizontalSelectable = false
        var isVerticalSelectable = false
        ptnMatchList.forEach { ptnInfo ->
            val targetKoma = ptnInfo.koma?.find { komaModel ->
                komaModel.cd_koma?.equals(mCdKoma.toString())
                    ?: throw IllegalStateException("パターン配列内コマ情報のコマ番号が取得できません")
            } ?: throw IllegalStateException("コマ番号に該当するコマ情報が見つかりません")
            val komaHoko = KomaKbHoko.of((targetKoma.kb_hoko ?: throw IllegalStateException("パターン配列内コマ情報のプリント方向が取得できません")).toByte())
            when (komaHoko){
                KomaKbHoko.PORTRAIT -> isHorizontalSelectable = true
                KomaKbHoko.LANDSCAPE -> isVerticalSelectable = true
                KomaKbHoko.BOTH -> {
                    isHorizontalSelectable = true
                    isVerticalSelectable = true
                }
                else -> {}
            }
        }
        return when (Pair(isHorizontalSelectable, isVerticalSelectable)) {
            Pair(true, false) -> KomaKbHoko.PORTRAIT
            Pair(false, true) -> KomaKbHoko.LANDSCAPE
            Pair(true, true) -> KomaKbHoko.BOTH
            else -> throw IllegalStateException("選択可能な方向区分を取得できませんでした")
        }
    }

    /**
     * The use button is shown only when mSelectedId is among the listed image ids. The adapter
     * gets the presenter cast to ThumbnailLoadablePresenter, and that cast throws if the presenter
     * does not implement it. A tap records the photo's id and shows the button.
     */
    override fun setGridListView(list: ArrayList<StorePhotoSelectRowModel>) {
        if (list.map { it.hareImage.id }.find {
                it == mSelectedId
            } != null) {
            useButton.visibility = View.VISIBLE
        } else {
            useButton.visibility = View.GONE
        }
        // Adapter
        val adapter = context?.let {
            StorePhotoSelectListAdapter(
                it,
                list,
                mSelectedId,
                storePhotoSelectPresenter as ThumbnailLoadablePresenter,
                object : StorePhotoSelectListAdapter.OnImageViewClickListener {
                    override fun onClick(index: Int, imageView: ImageView) {
                        mSelectedId = list[index].hareImage.id
                        useButton.visibility = View.VISIBLE
                    }
                    override fun onLongClick(index: Int, imageView: ImageView) {
                        // 長押しでプレビュー表示する
                        backgroundView.isClickable = false
                        val hareImage = list[index].hareImage
                        // The zoom image stays invisible and carries the image id as its tag while
                        // getPreview loads into it.
                        zoomImageView.visibility = View.INVISIBLE
                        zoomImageView.tag = hareImage.id
                        val hareImageId = hareImage.id
                        storePhotoSelectPresenter.getPreview(hareImageId, zoomImageView)
                        // ブラー（背景ぼやかす）
                        val bitmap = BlurBuilder.blur(rootView)
                        zoomBackgroundView.setImageBitmap(bitmap)
                        // zoomViewを表示
                        zoomView.visibility = View.VISIBLE
                        zoomView.setOnClickListener {
                            zoomView.visibility = View.GONE
                            backgroundView.isClickable = true
                        }
                    }
                },
                mIsNewYearCard
            )
        }
        // Without a context the adapter is null, which empties the list.
        listView.adapter = adapter
        // Passes the selection target and the chosen id to the host. It throws
        // IllegalStateException if no photo has been tapped.
        useButton.setOnClickListener {
            mSelectedId?.let {
                // 選択した写真の情報を親に渡す
                mListener?.onSelectHareImage(
                    mCdSyohin, mCdSize, mNoPage, mCdKoma, mCdPtn,
                    it,
                    ImageInfo.ImageType.HARE
                )
            } ?: throw IllegalStateException("写真が選択されていません")
        }
    }

    override fun isPostCard(): Boolean {
        return mIsPostcard
    }

    /**
     * Resolves the page whose no_page equals mNoPage as a string. With a pattern, it stores all of
     * the page's patterns and uses the koma list of the pattern whose cd_ptn equals mCdPtn;
     * without one, it uses the page's own koma list. Any missing piece throws
     * IllegalStateException inside onSuccess. If no koma matches mCdKoma, first throws
     * NoSuchElementException. On success it requests invitation members, which starts the spinner
     * flow.
     */
    inner class GetItemPageSubscriber : DisposableSingleObserver<StoreItemPageModel>() {
        override fun onSuccess(t: StoreItemPageModel) {
            Log.d(javaClass.simpleName, ".onSuccess")
            t.result?.page?.let {
                it.find {
                    pageModel ->
                    pageModel.no_page?.equals(mNoPage.toString())
                        ?: throw IllegalStateException("商品ページ情報のページ番号が取得できません")
                }?.let {
                    page ->
                    mPage = page
                } ?: throw IllegalStateException("該当ページ情報が取得できません")
                // コマリスト設定
                mKomaList = if (mCdPtn != null) {
                    mPatternList = mPage.ptn ?: throw IllegalStateException("パターン情報が取得できません")
                    mPage.ptn?.find {
                        pagePtnModel ->
                        pagePtnModel.cd_ptn?.toInt() == mCdPtn
                    }?.koma ?: throw IllegalStateException("商品ページ情報の該当パターンのコマ番号が取得できません")
                } else {
                    mPage.koma ?: throw IllegalStateException("商品ページ情報のコマ番号が取得できません")
                }
                mKoma = mKomaList.first {
                    komaModel ->
                    komaModel.cd_koma?.toInt() == mCdKoma
                }
                // indexOf uses equality, so it returns the first list entry equal to mKoma.
                mKomaIndex = mKomaList.indexOf(mKoma)
            } ?: throw IllegalStateException("商品ページ情報が取得できません")
            storePhotoSelectPresenter.getAvailableInvitationMembers()
        }

        /**
         * Errors are only logged, so the koma list is never set and the photo list never loads.
         */
        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, ".onError: $e")
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the presenter. onStart requests everything again on the next start.
        storePhotoSelectPresenter.stop()
    }

    /**
     * Throws if the host activity is not a BaseActivity.
     */
    override fun showFailedApiModal(exception: Throwable) {
        (this.activity as BaseActivity).showFailedApiModal(exception)
    }

    /**
     * The host contract. The first method supplies the injection component, onSelectHareImage
     * receives the final choice, and onStorePhotoSelectFragmentDismiss is called on every
     * dismissal. It extends Serializable.
     */
    interface StorePhotoSelectFragmentListener : Serializable {
        fun onStorePhotoSelectFragmentInteraction(): StorePhotoSelectComponentPlusable
        fun onSelectHareImage(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, cdPtn: Int?, hareImageId: String, imageType: ImageInfo.ImageType)
        fun onStorePhotoSelectFragmentDismiss()
    }

    /**
     * Closes the download dialog. If the album modal is open, it notifies the modal, moves the
     * spinner to the modal's selectedInvitation with the listener detached, reinstalls the
     * listener through the layout callback and loads that invitation. Otherwise it returns to the
     * show-all tab and loads the spinner's current invitation. Either way it finally allows update
     * checks again.
     */
    override fun onCompleteHareImageDownload() {
        hareImageDownloadDialogFragment?.dismiss()
        hareImageDownloadDialogFragment = null
        selectAlbumModalFragment?.run {
            onCompleteHareImageDownload()

            // Inside run, selectedInvitation resolves on the modal; the spinner and
            // loadHareImageData still belong to this fragment.
            val invitation = selectedInvitation
            invitationMemberSpinner.onItemSelectedListener = null
            invitationMemberSpinner.setSelection((invitationMemberSpinner.adapter as InvitationSpinnerAdapter).invitationList.indexOf(invitation))
            setupInvitationSpinnerButton()
            loadHareImageData(invitation!!)
        } ?: (invitationMemberSpinner.adapter as InvitationSpinnerAdapter).getItemAtPosition(invitationMemberSpinner.selectedItemPosition).apply {
                pushShowAllButton()
                loadHareImageData(this)
            }
        isNowDownloadingHareImage = false
    }

    /*
     * AlbumSelectModal
     */

    internal var selectAlbumModalFragment: SelectAlbumModalFragment? = null
    /**
     * Holds the shooting picked in the album modal and is passed back in to preselect it.
     * pushShowAllButton clears it.
     */
    internal var selectedItem: SelectAlbumData.Shooting? = null
}
