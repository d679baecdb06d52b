/*
 * Shows a full-screen, title-less modal that hosts an embedded body fragment under a loading
 * overlay, with a close button. In onAttach the host supplies a DI component, which injects the
 * presenter before the dialog is built. onCreateDialog wires the body fragment so that its
 * callback hides the overlay. Dismissing removes that body fragment from the fragment manager, and
 * destruction notifies an optional dismiss listener carried in the arguments bundle.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button

import androidx.fragment.app.DialogFragment

import java.io.Serializable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageModalFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout

class RecievedMatiukeImageModalFragment: DialogFragment(), RecievedMatiukeImageModalContract.View {

    override fun setPresenter(presenter: RecievedMatiukeImageModalContract.Presenter) {
        recievedMatiukeImageModalPresenter = presenter
    }

    /**
     * Filled by the injection in onAttach; setPresenter can also replace it.
     */
    @Inject
    lateinit var recievedMatiukeImageModalPresenter: RecievedMatiukeImageModalContract.Presenter
    private lateinit var recievedMatiukeImageBodyFragment: RecievedMatiukeImageBodyFragment
    private lateinit var mListener: OnFragmentInteractionListener
    /**
     * Loading overlay shown over the body; only the body fragment's onHideProgressbar callback
     * hides it.
     */
    private lateinit var loadingProgressbar: NoEventPropagationFrameLayout


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_recieved_matiuke_image_modal)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // The transparent background and match-parent size let the modal layout cover the whole
        // screen instead of a framed dialog box.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loadingProgressbar = dialog.findViewById(R.id.loading_progress_bar)

        // This dummy view is sized to the status bar height so the content below it starts under
        // the bar; the height falls back to 0 when the fragment has no activity.
        dialog.findViewById<View>(R.id.statusBarHeightDummyView).apply {
            layoutParams.height = activity?.let { StatusBarHelper.getStatusBarHeight(it) } ?: 0
        }

        // 閉じるボタン
        dialog.findViewById<Button>(R.id.closeButton)
                .setOnClickListener { dismiss() }

        // フラグメントの表示指示
        recievedMatiukeImageBodyFragment = fragmentManager?.findFragmentById(R.id.modalRecievedMatiukeImageFragment) as RecievedMatiukeImageBodyFragment
        // The body fragment is found in the fragment manager by its layout id. It is then told to
        // build its views and given a callback for when loading ends.
        recievedMatiukeImageBodyFragment.initViewsAfterLogin()
        recievedMatiukeImageBodyFragment.setCallbackListener(object: RecievedMatiukeImageBodyFragment.OnCallbackListener {

            override fun onHideProgressbar() {
                loadingProgressbar.visibility = View.GONE
            }
        })

        return dialog
    }

    override fun onDestroy() {
        // The listener is read back from the arguments under the same key newInstance used; when
        // none was passed, nothing is called.
        arguments?.let {
            (it[Arg.ON_DISMISS_LISTENER.name] as? OnDismissListener)?.onDismiss()
        }
        super.onDestroy()
    }

    // fragmentを削除!
    override fun onDismiss(dialog: DialogInterface) {
        // Removes the embedded body fragment before the dialog itself is dismissed; if
        // fragmentManager is null, no removal happens.
        fragmentManager?.beginTransaction()?.let {
            it.remove(recievedMatiukeImageBodyFragment)
            it.commit()
        }
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnFragmentInteractionListener, or attaching fails with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        // Extends the host's component with a module bound to this fragment and injects the
        // presenter; a null component skips injection.
        mListener.onRecievedMatiukeImageModalFragmentInteraction()
                ?.plus(RecievedMatiukeImageModalModule(this@RecievedMatiukeImageModalFragment))
                ?.inject(this@RecievedMatiukeImageModalFragment)
    }

    /**
     * Extends Serializable so an instance can be put into the arguments Bundle by newInstance.
     */
    interface OnDismissListener: Serializable {
        fun onDismiss()
    }

    interface OnFragmentInteractionListener: Serializable {
        fun onRecievedMatiukeImageModalFragmentInteraction() : RecievedMatiukeImageModalFragmentComponentPlusable?
    }

    companion object {
        enum class Arg {
            ON_DISMISS_LISTENER,
        }

        /**
         * An arguments bundle is always set, and it holds the listener only when one is given.
         */
        fun newInstance(onDismissListener: OnDismissListener? = null): RecievedMatiukeImageModalFragment {

            val fragment = RecievedMatiukeImageModalFragment()
            val bundle: Bundle = Bundle()
            onDismissListener?.also{
                bundle.putSerializable(Arg.ON_DISMISS_LISTENER.name, it)
            }
            fragment.arguments = bundle

            return fragment
        }
    }
}
