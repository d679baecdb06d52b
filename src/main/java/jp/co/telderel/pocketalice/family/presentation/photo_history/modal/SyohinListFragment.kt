/*
 * Shows a full-screen, transparent-background dialog that lists the products of one SatueiModel,
 * grouped by their ymUriage dates. newInstance packs the model and the HareImage list into the
 * arguments Bundle. The host activity must implement OnFragmentInteractionListener so that
 * onAttach can obtain a component and inject the presenter. The fragment lifecycle runs onAttach
 * before onCreateDialog, which matters because onCreateDialog reads the lateinit presenter.
 * onCreateDialog then groups the products by date and hands them to PhotoInfoSyohinListAdapter
 * with every group expanded.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SyohinModel
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SyohinListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.SyohinListFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoSyohinListAdapter
import jp.co.telderel.pocketalice.family.presentation.view.DynamicHeightExpandableListView

/**
 * 商品一覧モーダル
 */

// フラグメントのパラメータのキー
private const val SATUEI_MODEL = "SATUEI_MODEL"
/**
 * These keys are shared by newInstance, which writes the arguments, and onCreateDialog, which
 * reads them, so both sides must use the same constants.
 */
private const val HAREIMAGE_LIST = "HAREIMAGE_LIST"

class SyohinListFragment : DialogFragment(), SyohinListContract.View  {
    // region FIELDS
    /**
     * アクティビティーとの通信をしたい時に使う
     */
    private var mListener: OnFragmentInteractionListener? = null

    /**
     * This is filled by component injection in onAttach or by setPresenter. Because it is
     * lateinit, reading it in onCreateDialog before either has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var syohinListPresenter: SyohinListContract.Presenter

    override fun setPresenter(presenter: SyohinListContract.Presenter) {
        syohinListPresenter = presenter
    }
    // endregion

    // region OVERRIDE METHODS
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, otherwise attaching throws. The listener supplies
        // the plusable component, which is extended with a SyohinListModule bound to this fragment
        // and then injects syohinListPresenter.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            // If the callback returns null, the component is null and injection is silently
            // skipped.
            val component: SyohinListComponent? = mListener?.onSyohinListFragmentInteraction()?.plus(SyohinListModule(this))
            component?.inject(this)
        } else {
            throw RuntimeException("${context}must implement OnFragmentInteraction")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.fragment_syohin_list)
        // The window is sized to fill the screen with a transparent background, so the layout
        // draws the whole modal itself.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // On SDK levels above 19, the dummy view's height is set to the measured status bar
        // height.
        if (Build.VERSION.SDK_INT > 19) {
            val statusBarHeight = activity?.let { it -> StatusBarHelper.getStatusBarHeight(it) }

            val view = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
            statusBarHeight?.also {
                view.layoutParams.height = it
            }
        }
        val listView = dialog.findViewById<DynamicHeightExpandableListView>(R.id.listView)
        val button = dialog.findViewById<Button>(R.id.closeButton)

        // The close button is wired before the argument checks, so even the empty dialogs returned
        // early can still be dismissed.
        button.setOnClickListener { dismiss() }

        val satueiModel: SatueiModel
        val hareImageModelList: List<HareImage>
        val sortedSakusei: List<Date>
        // 固定データ
        val serializable = arguments?.getSerializable(SATUEI_MODEL)
        // When either argument is missing or has the wrong type, the dialog is returned with no
        // adapter set.
        if (serializable is SatueiModel) {
            satueiModel = serializable
            val list = serializable.syohinList
            // 日付降順
            val sakuseiList: MutableList<Date> = mutableListOf()

            for (item in list) {
                // Dates are deduplicated with compareTo == 0, meaning equal timestamps. For
                // example, ymUriage values [Mar, Jan, Mar] become [Mar, Jan], which sorting turns
                // into [Mar, Jan] in descending order.
                if (sakuseiList.find { it.compareTo(item.ymUriage) == 0 } == null) {
                    sakuseiList.add(item.ymUriage)
                }
            }
            sortedSakusei = sakuseiList.sortedDescending()
        } else {
            return dialog
        }

        // Non-null elements that are not HareImage are dropped without error.
        if (arguments?.getSerializable(HAREIMAGE_LIST) is List<*>) {
            val list =
                (arguments?.getSerializable(HAREIMAGE_LIST) as List<*>).filterNotNull()
                    .filterIsInstance<HareImage>()
            hareImageModelList = list
        } else {
            return dialog
        }

        // データ変換
        //日付が同じSatueiModelを1つのグループにする
        val listData: MutableList<MutableList<SyohinModel>> = mutableListOf()
        // Group i holds every product whose ymUriage equals sortedSakusei[i], so the group order
        // matches the header dates and no group is empty.
        for(sakusei in sortedSakusei){
            val listGroupItem : MutableList<SyohinModel> = mutableListOf()
            for (item in satueiModel.syohinList) {
                if(item.ymUriage.compareTo(sakusei) == 0){
                    listGroupItem.add(item)
                }
            }
            listData.add(listGroupItem)
        }

        // The result is null when the fragment has no context or activity, and that null is passed
        // to setAdapter.
        val photoInfoSyohinListAdapter = let { fragment ->
            fragment.context?.let { context ->
                fragment.activity?.let { activity ->
                    PhotoInfoSyohinListAdapter(context, satueiModel, sortedSakusei, listData, hareImageModelList, syohinListPresenter, activity, fragment.childFragmentManager)
                }
            }
        }
        listView.setAdapter(photoInfoSyohinListAdapter)
        // ExpandableListViewのイベント処理
        // 開いた時にデフォルトで開いているようにしたい
        for(index in sortedSakusei.indices){
            listView.expandGroup(index)
        }
        // タップで開閉させない
        listView.setOnGroupClickListener { _, _, _, _ -> true }
        return dialog
    }
    // endregion

    // region companion object
    companion object {
        /**
         * このフラグメントのインスタンスを生成するファクトリメソッド. 生成時のパラメータはここを通して
         */
        fun newInstance(satueiModel: SatueiModel, hareImageList: List<HareImage>): SyohinListFragment {
            val instance = SyohinListFragment()
            val args = Bundle()
            args.putSerializable(SATUEI_MODEL, satueiModel)
            // The list is copied into an ArrayList so a Serializable list type is stored under the
            // key.
            args.putSerializable(HAREIMAGE_LIST, ArrayList(hareImageList))
            instance.arguments = args
            return instance
        }
    }
    // endregion

    // region interface OnFragmentInteraction
    /**
     * アクティビティーと通信をするためのインターフェース. このフラグメントを追加するアクティビティーは必ず実装すること
     */
    interface OnFragmentInteractionListener: Serializable {
        /**
         * The return value is nullable, and onAttach skips injection when it is null.
         */
        fun onSyohinListFragmentInteraction(): SyohinListFragmentComponentPlusable?
    }
    // endregion
}
