/*
 * Shows a full-screen dialog that pages through the atesaki entries of one SyohinListItem taken
 * from the fragment arguments, with one image page per entry supplied by AtesakiListPagerAdapter.
 * The previous and next image buttons move the ViewPager by one page. A page-change listener keeps
 * the "n/total" counter and the visibility of both buttons in step with the selected page. The
 * dialog also sets a spacer view at the top to the status bar height.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

class AtesakiListFragment : DialogFragment() {
    /**
     * Set in onAttach, which runs before onCreateDialog, so the pager setup below can use it. The
     * cast fails if the attached context is not an Activity.
     */
    var mActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as Activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_atesaki_list)
        // The transparent window background and MATCH_PARENT size let the layout draw its own
        // background across the whole screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // [閉じるボタン]ボタンをタップ
        dialog.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        val arguments = arguments
        // The caller must put a Serializable SyohinListItem under the enum constant's name. The
        // dialog reads its entries from atesaki_list.
        val syohinInfo = arguments?.getSerializable(AtesakiListFragmentBundleKey.SYOHIN_INFO_KEY.name)
        val atesakiList = (syohinInfo as SyohinListItem).atesaki_list
        // 次ページ
        val atesakiListNextButton = dialog.findViewById<ImageButton>(R.id.atesakiListNextButton)
        // 前ページ
        val atesakiListBackButton = dialog.findViewById<ImageButton>(R.id.atesakiListBackButton)

        // The pager, counter and buttons are wired only while an activity is attached. The adapter
        // gets the application context rather than the activity.
        mActivity?.let {
            val pagerAdapter = AtesakiListPagerAdapter(it.applicationContext, atesakiList)
            val pager = dialog.findViewById<ViewPager>(R.id.pager)
            val pageNumber = dialog.findViewById<TextView>(R.id.pageNumber)
            // The counter starts at page 1 because the ViewPager opens on position 0.
            pageNumber.text = "1/" + atesakiList?.size

            // With a single entry both arrows are removed with GONE, and no page change can occur
            // afterwards to show them again.
            if (atesakiList?.size == 1) {
                atesakiListNextButton.visibility = View.GONE
                atesakiListBackButton.visibility = View.GONE
            }

            // 次ページのボタンをタップ
            atesakiListNextButton.setOnClickListener {
                // Setting currentItem fires onPageSelected, which updates the counter and the
                // arrows.
                pager.currentItem = pager.currentItem + 1
            }

            // 前ページのボタンをタップ
            atesakiListBackButton.setOnClickListener {
                pager.currentItem = pager.currentItem - 1
            }

            pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                // Runs on each page change. For example, with 3 entries and position 2 the counter
                // reads "3/3", the next arrow becomes INVISIBLE and the back arrow becomes
                // VISIBLE. INVISIBLE keeps the arrow's space in the layout, whereas GONE would
                // not.
                override fun onPageSelected(positon: Int) {
                    val pagerPosition =  positon + 1
                    pageNumber.text = "$pagerPosition/" + atesakiList?.size

                    if (positon == 0) {
                        atesakiListBackButton.visibility = View.INVISIBLE
                    } else {
                        atesakiListBackButton.visibility = View.VISIBLE
                    }

                    if (atesakiList?.size == pagerPosition) {
                        atesakiListNextButton.visibility = View.INVISIBLE
                    } else {
                        atesakiListNextButton.visibility = View.VISIBLE
                    }
                }

                override fun onPageScrolled(positon: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(positon: Int) {}
            })

            // The adapter is attached after the listener has been registered.
            pager.adapter = pagerAdapter
        }

        dialog.findViewById<TextView>(R.id.title).text = mActivity?.getString(R.string.atesaki_list_title)
        // ステータスバーの領域を除いた上部分を設定
        if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            // This is null when no activity is attached, and then the spacer keeps the height its
            // layout gives it.
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            val statusBarHeightDummyView = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
            if (statusBarHeight != null) {
                statusBarHeightDummyView.layoutParams.height = statusBarHeight
            }
        }

        // The dialog is returned fully wired. DialogFragment shows it and takes care of its
        // lifecycle.
        return dialog
    }
}
