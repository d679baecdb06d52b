/*
 * Adapts a list of ErrorListRow items into non-clickable ListView rows that show only each row's
 * text. Rows are inflated once and recycled, and a ListRowHolder cached in the view tag avoids
 * repeated lookups. The list is kept by reference, so changes to it show up the next time rows are
 * drawn.
 */
package jp.co.telderel.pocketalice.family.presentation.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.co.telderel.pocketalice.family.R

class ErrorListAdapter(context: Context, private val list: ArrayList<ErrorListRow>) : BaseAdapter() {
    private val mInflator: LayoutInflater
    override fun getCount(): Int {
        return list.size
    }

    /**
     * Returning false for every row makes the errors display-only, so they cannot be tapped or
     * selected.
     */
    override fun isEnabled(position: Int): Boolean {
        return false
    }

    override fun areAllItemsEnabled(): Boolean {
        return false
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * Each row's id is its position, so ids are not stable when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /*
    ListViewの1行分を処理する*/
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ListRowHolder

        /*
        　　login_error_list_rowからビューを生成する*/
        if (convertView == null) {
            convertView = mInflator.inflate(R.layout.login_error_list_row, parent, false)
            holder = ListRowHolder(convertView)
            convertView.tag = holder
        } else {
            // A recycled view is assumed to have been created by this adapter, so its tag is
            // always a ListRowHolder.
            holder = convertView.tag as ListRowHolder
        }
        holder.title_item.text = list[position].text
        return convertView!!
    }

    init {
        mInflator = LayoutInflater.from(context)
    }
}
