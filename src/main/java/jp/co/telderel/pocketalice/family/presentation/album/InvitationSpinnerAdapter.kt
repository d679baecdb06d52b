/*
 * Supplies the rows for the invitation spinner popup. Each row's view is recycled through a
 * ViewHolder kept in the view's tag, and its label is the invitation name plus a fixed album
 * suffix.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo

class InvitationSpinnerAdapter(context: Context,
                               private val dataArr: MutableList<InvitationMemberInfo>)
    : BaseAdapter() {

    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount() = dataArr.size

    override fun getItem(pos: Int) = dataArr[pos]

    override fun getItemId(pos: Int) = pos.toLong()

    override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            view = inflater.inflate(R.layout.view_spinner_row, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled view's tag must be the ViewHolder set at inflation, otherwise this cast
            // throws.
            holder = convertView.tag as ViewHolder
        }

        var title: String = "${getItem(pos).invitationKjSei} ${getItem(pos).invitationKjMei}さんのアルバム"
        // An expired invitation gets an extra suffix and red text. The else branch resets the
        // colour to black because a recycled view keeps the previous row's colour.
        if (getItem(pos).isExpired) {
            title += "（期限切れ）"
            holder.tvItem.setTextColor(Color.RED)
        } else {
            holder.tvItem.setTextColor(Color.BLACK)
        }
        holder.tvItem.text = title

        return view
    }

    /**
     * Caches the tv_item lookup so binding a row does not search its views again.
     */
    private class ViewHolder(view: View?) {
        val tvItem: TextView

        init {
            tvItem = view?.findViewById<TextView>(R.id.tv_item) as TextView
        }
    }
}
