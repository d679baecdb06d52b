/*
 * Shows a full-screen dialog where the user picks a shooting from an album list, toggles ascending
 * or descending order, and chooses an invitation member from a spinner. The host context must
 * implement OnFragmentInteractionListener; onAttach uses the component it returns to inject the
 * presenter. onCreateDialog binds the views and reads the arguments. onStart and onStop then start
 * and stop the presenter, which calls back into setSelectAlbumData, updateInvitationMember,
 * startHareImageDownload and onCompleteHareImageDownload. The isFirstTime and
 * isNowDownloadingHareImage flags carry state between those callbacks.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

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
import android.widget.ListView
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SelectAlbumModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.InvitationSpinnerAdapter
import jp.co.telderel.pocketalice.family.presentation.view.RectangularRadioGroupView

class SelectAlbumModalFragment : DialogFragment(), SelectAlbumModalContract.View {

    @Suppress("EnumEntryName")
    companion object {
        /**
         * Entry names, taken through name, are used as the Bundle keys, so newInstance and
         * onCreateDialog must use the same entries.
         */
        enum class SelectAlbumModalFragmentArg {
            SHOOTING,
            IS_NEW_YEAR_CARD,
            SELECTED_INVITATION_MEMBER_SPINNER_POSITION
        }

        /**
         * selectedShooting may be null and is stored as a Serializable; it marks the current album
         * in the list adapter.
         */
        fun newInstance(
            selectedShooting: SelectAlbumData.Shooting?,
            isNewYearCard: Boolean,
            selectedInvitationMemberSpinnerPosition: Int
        ): SelectAlbumModalFragment {
            return SelectAlbumModalFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SelectAlbumModalFragmentArg.SHOOTING.name, selectedShooting)
                    putBoolean(SelectAlbumModalFragmentArg.IS_NEW_YEAR_CARD.name, isNewYearCard)
                    putInt(
                        SelectAlbumModalFragmentArg.SELECTED_INVITATION_MEMBER_SPINNER_POSITION.name,
                        selectedInvitationMemberSpinnerPosition
                    )
                }
            }
        }
    }

    private var selectedShooting: SelectAlbumData.Shooting? = null
    private var mIsNewYearCard = false
    /**
     * getInt returns 0 for a missing key, so this is null only when arguments itself is null.
     */
    private var initInvitationMemberSpinnerPosition: Int? = null

    /** モーダルが閉じられたとき */
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    /** Listに表示されたアルバムをタッチされたとき */
    var onListItemClickListener: OnListItemClickListener? = null

    /**
     * Holds the attached host context; showFailedApiModal also casts it to BaseActivity.
     */
    private var mListener: OnFragmentInteractionListener? = null

    @Inject
    lateinit var selectAlbumModalPresenter: SelectAlbumModalContract.Presenter

    /**
     * Makes sure checkHareImageUpdate runs only once until onCompleteHareImageDownload clears the
     * flag, even though updateInvitationMember is called repeatedly.
     */
    private var isNowDownloadingHareImage = false

    /** 引数で渡されたスピナー位置を初回のみ使うためのフラグ */
    private var isFirstTime = true

    /**
     * Assigned in onCreateDialog, so presenter callbacks that touch these views must arrive after
     * the dialog is built.
     */
    private lateinit var listView: ListView
    private lateinit var invitationMemberSpinner: Spinner
    private var radioGroupView: RectangularRadioGroupView? = null

    private var hareImageDownloadDialogFragment: HareImageDownloadDialogFragment? = null

    interface OnListItemClickListener {
        fun onItemClick(item: SelectAlbumData.Shooting)
    }

    /**
     * Replaces the instance injected in onAttach.
     */
    override fun setPresenter(presenter: SelectAlbumModalContract.Presenter) {
        selectAlbumModalPresenter = presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            if (it is OnFragmentInteractionListener) {
                mListener = it
            } else {
                // Attaching to a context that does not implement the interface fails immediately,
                // not later.
                throw RuntimeException(it.toString() + " must implement OnFragmentInteractionListener")
            }

            // If the host returns a null component, injection is skipped and the lateinit
            // presenter stays unset.
            mListener?.onSelectAlbumModalFragmentInteraction()?.plus(SelectAlbumModalModule(this))?.inject(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // フルスクリーンのDialogFragmentの作成
        val dialog = Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.fragment_select_album_modal)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            listView = findViewById(R.id.listView)
            radioGroupView = findViewById(R.id.radioGroupView)
            invitationMemberSpinner = findViewById(R.id.invitationMemberSpinner)

            findViewById<Button>(R.id.closeButton).setOnClickListener { this@SelectAlbumModalFragment.dismiss() }

            // ステータスバーの高さをダミービューに設定する(4.4以下では設定しない)
            if (Build.VERSION.SDK_INT > 19) {
                // With no activity the height is null and the dummy view keeps its layout height.
                val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
                findViewById<View>(R.id.statusBarHeightDummyView).apply {
                    statusBarHeight?.let { layoutParams.height = it }
                }
            }
        }

        (arguments?.getSerializable(SelectAlbumModalFragmentArg.SHOOTING.name) as? SelectAlbumData.Shooting)?.let { selectedShooting = it }
        mIsNewYearCard = arguments?.getBoolean(SelectAlbumModalFragmentArg.IS_NEW_YEAR_CARD.name) ?: false
        initInvitationMemberSpinnerPosition = arguments?.getInt(SelectAlbumModalFragmentArg.SELECTED_INVITATION_MEMBER_SPINNER_POSITION.name)

        if (mIsNewYearCard) {
            radioGroupView?.setNewYearColor()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        selectAlbumModalPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        selectAlbumModalPresenter.stop()
    }

    /**
     * Rebuilds the adapter on every call, including after each sort, so the list always reflects
     * the shootingList passed in; a null context leaves the list without an adapter.
     */
    override fun setSelectAlbumData(selectAlbumData: SelectAlbumData) {
        Log.d(javaClass.simpleName, ".setSelectAlbumData")

        // アルバムリストを構築
        listView.adapter = context?.let {
            SelectAlbumListAdapter(
                it,
                selectAlbumModalPresenter as ThumbnailLoadablePresenter,
                selectAlbumData.shootingList,
                selectAlbumData.isAsc,
                selectedShooting
            )
        }.also { it?.notifyDataSetChanged() }

        // アルバムタッチイベントを登録
        listView.setOnItemClickListener { _, _, position, _ -> onListItemClickListener?.onItemClick(selectAlbumData.shootingList[position]) }

        // ASC/DESCボタンを登録
        radioGroupView?.setOnTouchListener(object : RectangularRadioGroupView.OnTouchListener {
            override fun onAscTouch() { sortSelectAlbumData(true) }
            override fun onDescTouch() { sortSelectAlbumData(false) }
        })
    }

    /**
     * Sorting fetches fresh data in the requested order from the presenter, then rebuilds the list
     * and listeners.
     */
    private fun sortSelectAlbumData(isAsc: Boolean) {
        setSelectAlbumData(selectAlbumModalPresenter.getSelectAlbumData(isAsc))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is cleared after invoking, so it runs at most once per assignment.
        onDismissListener?.invoke(dialog)
        onDismissListener = null
    }

    override fun showFailedApiModal(e: Throwable) {
        (mListener as? BaseActivity)?.showFailedApiModal(e)
    }

    override fun updateInvitationMember(availableInvitationMembers: List<Invitation>) {
        (parentFragment as? StorePhotoSelectFragment)?.updateInvitationMember(availableInvitationMembers)

        // The first call creates the adapter and installs the selection listener; later calls only
        // refresh its items.
        if (invitationMemberSpinner.adapter == null) {
            invitationMemberSpinner.adapter = activity?.let {
                InvitationSpinnerAdapter(it, android.R.layout.simple_spinner_item, availableInvitationMembers)
            }.also {
                it?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            setupInvitationSpinnerButton()
        } else (invitationMemberSpinner.adapter as InvitationSpinnerAdapter).refresh(availableInvitationMembers)

        val selectedItemPosition = invitationMemberSpinner.selectedItemPosition
        // On the first call the argument position wins. For example, 2 selects index 2 even if
        // that member is expired. After that, an out-of-range or expired selection moves to the
        // first member that is not expired. For example, [expired, active, active] with index 0
        // selected gives 1.
        val validPosition = (if (isFirstTime && initInvitationMemberSpinnerPosition != null) {
            initInvitationMemberSpinnerPosition.also { isFirstTime = false }
        } else {
            if (availableInvitationMembers.getOrNull(selectedItemPosition)?.isExpired != false) {
                availableInvitationMembers.indexOfFirst { !it.isExpired }
            } else selectedItemPosition
        })
                .takeIf { it != -1 } ?: return

        if (validPosition != selectedItemPosition) {
            // The listener is detached while selecting; otherwise onItemSelected would call
            // getAvailableInvitationMembers, which calls back here and could loop.
            val activeolistener = invitationMemberSpinner.onItemSelectedListener
            invitationMemberSpinner.onItemSelectedListener = null
            invitationMemberSpinner.setSelection(validPosition, false)
            invitationMemberSpinner.onItemSelectedListener = activeolistener
        }

        if (!isNowDownloadingHareImage) {
            isNowDownloadingHareImage = true
            selectAlbumModalPresenter.checkHareImageUpdate(availableInvitationMembers)
        }
    }

    private fun setupInvitationSpinnerButton() {
        // The selection listener is assigned from a global layout callback, after the spinner has
        // laid out, not at the moment the adapter is set. Each user selection asks the presenter
        // for members again.
        invitationMemberSpinner.viewTreeObserver.addOnGlobalLayoutListener {
            invitationMemberSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) { selectAlbumModalPresenter.getAvailableInvitationMembers() }
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    override fun startHareImageDownload(invitations: List<Invitation>, shouldShowIndicator: Boolean) {
        Log.d(this::class.simpleName, "SelectAlbumModalFragment.startHareImageDownload")
        val args = Bundle()
        // This bundle replaces the arguments that newInstance set, so these keys are what the
        // download dialog reads.
        args.putParcelableArrayList(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.INVITATION_LIST.name, ArrayList(invitations))
        args.putBoolean(HareImageDownloadDialogFragment.Companion.HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name, shouldShowIndicator)

        // If newInstance returns null, nothing is shown and the field stays null.
        hareImageDownloadDialogFragment = HareImageDownloadDialogFragment.newInstance(invitations)
                ?.apply {
                    arguments = args
                    show(this@SelectAlbumModalFragment.childFragmentManager, tag)
                }
    }

    private fun loadHareImageData(invitation: Invitation) {
        // Reuses the list's current order; without an adapter it falls back to false, meaning
        // descending.
        selectAlbumModalPresenter.getThumbnailsWithoutImageByInvitation(invitation, (listView.adapter as? SelectAlbumListAdapter)?.isAsc ?: false)
    }

    override fun onCompleteHareImageDownload() {
        // Dismisses the progress dialog before loading thumbnails for the invitation now selected
        // in the spinner.
        hareImageDownloadDialogFragment?.dismiss()
        hareImageDownloadDialogFragment = null

        // Requires the spinner adapter to exist, which updateInvitationMember ensures before any
        // download starts.
        loadHareImageData((invitationMemberSpinner.adapter as InvitationSpinnerAdapter).getItemAtPosition(invitationMemberSpinner.selectedItemPosition))
        // Clearing the guard lets the next updateInvitationMember trigger another check.
        isNowDownloadingHareImage = false
    }

    /**
     * Casts without a null check, so reading this before the spinner adapter exists throws.
     */
    override val selectedInvitation: Invitation? get() = (invitationMemberSpinner.adapter as InvitationSpinnerAdapter).getItemAtPosition(invitationMemberSpinner.selectedItemPosition)

    /**
     * Serializable is part of this interface's type; its single method supplies the component that
     * onAttach extends with SelectAlbumModalModule.
     */
    interface OnFragmentInteractionListener : Serializable {
        fun onSelectAlbumModalFragmentInteraction(): SelectAlbumModalFragmentComponentPlusable?
    }
}
