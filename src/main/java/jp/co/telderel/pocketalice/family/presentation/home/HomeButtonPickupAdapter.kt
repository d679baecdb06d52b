/*
 * Shows a list of HomeElementButton entries as RecyclerView rows. Each row has a divider, an icon,
 * a title with a description, and an overlay that marks a blocked entry. The blockShare flag
 * decides whether each item's isBlock is honoured, and switching it with activeBlockShare or
 * nonActiveBlockShare rebinds every row. Clicks on a row or on its overlay go to the
 * OnButtonPickupListener passed in at construction.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Callback

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.setBitmap
import jp.co.telderel.pocketalice.family.data.home.HomeElementButton
import jp.co.telderel.pocketalice.family.presentation.home.view.ListElementButton

class HomeButtonPickupAdapter(
    val context: Context,
    val list: ArrayList<HomeElementButton>,
    val onClicked: OnButtonPickupListener
) :
    RecyclerView.Adapter<HomeButtonPickupAdapter.ButtonHolder>() {

    var layoutInflater: LayoutInflater? = null

    /**
     * Only a value of true turns blocking on; the check in onBindViewHolder treats null the same
     * as false.
     */
    var blockShare: Boolean? = true

    fun activeBlockShare() {
        blockShare = true
        // Rebinds all rows so that each overlay and enabled state reflects the new flag.
        notifyDataSetChanged()
    }

    fun nonActiveBlockShare() {
        blockShare = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        val mItemView = layoutInflater?.inflate(
            R.layout.item_button_pick_up,
            parent, false
        )
        return ButtonHolder(mItemView!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val button = list[position]
        // The first row gets no divider, so with three items a divider shows only on rows 1 and 2.
        if (position == 0) {
            holder.divider?.visibility = View.GONE
        } else {
            holder.divider?.visibility = View.VISIBLE
        }

        // BLOCKING STATUS
        if (blockShare == true) {
            // Both branches set the overlay and enabled state because holders are recycled, and a
            // row reused from a blocked item must be reset.
            if (button.isBlock) {
                holder.disableView?.visibility = View.VISIBLE
                holder.listElementButton?.isEnabled = false
            } else {
                holder.disableView?.visibility = View.GONE
                holder.listElementButton?.isEnabled = true
            }
        } else {
            holder.disableView?.visibility = View.GONE
            holder.listElementButton?.isEnabled = true
        }

        // LOAD IMAGE
        if (button.icon.startsWith("https://") || button.icon.startsWith("http://")) {
            setBitmap(
                context,
                button.icon,
                holder.listElementButton!!.icon, CallbackSetBitmap()
            )
        } else {
            // Any other icon value, including an uppercase URL, is passed to the view as a local
            // image name.
            holder.listElementButton?.setLeftImageDrawableLocal(button.icon)
        }

        // TEXT
        holder.listElementButton?.setTextElementButton(button.title, button.description)

        // ACTION
        holder.listElementButton?.setOnClickListener {
            // The listener captures the item from this bind and reports its action string, not its
            // title, then every row is rebound.
            onClicked.onButtonPickupClicked(button.action)
            notifyDataSetChanged()
        }

        holder.disableView?.setOnClickListener {
            onClicked.onDisableViewClicked()
        }
    }

    class ButtonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var listElementButton: ListElementButton = itemView.findViewById(R.id.itemElementButton)
        val relativeItemButton: RelativeLayout = itemView.findViewById(R.id.relativeItemPickup)
        val divider: ImageView = itemView.findViewById(R.id.pickupDivider)
        val disableView: LinearLayout = itemView.findViewById(R.id.pickupListDisableView)
    }

    /**
     * Adapts Picasso's Callback to optional lambdas registered through the onSuccess and onError
     * overloads. An event with no lambda set does nothing, and the exception is dropped.
     */
    inner class CallbackSetBitmap : Callback {
        private var _onError: (() -> Unit)? = null
        private var _onSuccess: (() -> Unit)? = null

        override fun onSuccess() {
            _onSuccess?.invoke()
        }

        fun onSuccess(func: () -> Unit) {
            _onSuccess = func
        }

        override fun onError(e: java.lang.Exception?) {
            _onError?.invoke()
        }

        fun onError(func: () -> Unit) {
            _onError = func
        }
    }

    interface OnButtonPickupListener {
        fun onButtonPickupClicked(text: String)
        fun onDisableViewClicked()
    }
}
