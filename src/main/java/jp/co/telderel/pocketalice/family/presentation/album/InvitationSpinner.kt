/*
 * Acts as a custom spinner by showing invitation members in a PopupWindow laid over an anchor
 * view. On a row tap, the row text is copied into the anchor's title, the position is stored in
 * its tag, the callback runs and the popup closes. setLVHeight then sizes the list and scrolls it
 * to position s.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

internal open class InvitationSpinner {
    companion object {
        fun showDropDown(c: Context, dataArr: MutableList<InvitationMemberInfo>, v: View?, s: Int, f: ((pos: Int) -> Unit)) {
            val inflater = LayoutInflater.from(c)
            val view = inflater.inflate(R.layout.view_spinner_list, null)
            val listView = view.findViewById<View>(R.id.lv_items) as? ListView
            listView?.adapter = InvitationSpinnerAdapter(c, dataArr)

            val title = v?.findViewById<TextView>(R.id.tv_item_ch)
            val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

            popup.contentView = view
            // Outside-touch plus the transparent background drawable below let touches outside the
            // popup dismiss it.
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            popup.isTouchable = true
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val outSideView = view.findViewById<View?>(R.id.v_top)
            outSideView?.setOnClickListener {
                popup.dismiss()
            }
            listView?.setOnItemClickListener { _, it, p, _ ->
                val text = it.findViewById<View>(R.id.tv_item) as? TextView
                title?.text = text?.text
                title?.tag = p
                f(p)
                popup.dismiss()
            }

            if (!popup.isShowing && v != null) {
                // The y offset of minus the anchor height makes the popup cover the anchor instead
                // of opening below it, so a 48px anchor gives an offset of -48.
                popup.showAsDropDown(v, 0, -v.height)
                val params = listView?.layoutParams
                params?.width = v.width
            }
            if (listView != null) {
                setLVHeight(listView, s)
            }

        }

        private fun setLVHeight(lv: ListView, p: Int) {
            val adapter = lv.adapter ?: return
            // This runs after layout, so the visible positions reflect real rows. If all items are
            // already visible and the last row's bottom fits inside the list height, the height is
            // left unchanged.
            lv.post {
                var h = 0
                val last = lv.lastVisiblePosition - lv.firstVisiblePosition
                if (last + 1 == adapter.count) {
                    val layoutH = lv.getChildAt(last)?.bottom ?: return@post
                    if (lv.height >= layoutH) return@post
                }

                lv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself so the selection is applied only once, on
                        // the layout pass triggered by requestLayout below.
                        lv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        lv.setSelection(p)
                    }
                })

                for (i in 0 until last) {
                    val listItem = adapter.getView(i, null, lv)
                    listItem.measure(0, 0)

                    h += listItem.measuredHeight
                }

                val params = lv.layoutParams
                // The new height adds one divider between each pair of items: rows summing to
                // 100px, with 3 items and 2px dividers, give 104px.
                params.height = h + (lv.dividerHeight * (adapter.count - 1))
                lv.layoutParams = params
                lv.requestLayout()
            }
        }
    }
}
