/*
 * Lists okurijo items in a list widget, one row per item, with each row's okurijoNumberValue text
 * set to that item's no_okurijo. getCount sets the row count, and getView reuses a recycled row
 * when one is given, inflating okurijo_list_row only otherwise.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.order.OkurijoListItem

// okurijo_list_row のビュー
private val View.okurijoNumberValue: TextView? get() = findViewById(R.id.okurijoNumberValue)

class OkurijoListAdapter(private val context: Context, private val okurijoList: List<OkurijoListItem>) : BaseAdapter() {

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return okurijoList.count()
    }

    // Returns the position itself rather than the OkurijoListItem, so a caller that casts the
    // result gets an Int index.
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to the list.
        var view = convertView ?: layoutInflater.inflate(R.layout.okurijo_list_row, parent, false)
        var textView: TextView? = view.okurijoNumberValue
        // Position must lie within okurijoList, or the lookup throws. If the row has no
        // okurijoNumberValue view, the text is left unset.
        textView?.text = okurijoList[position].no_okurijo
        return view
    }
}
