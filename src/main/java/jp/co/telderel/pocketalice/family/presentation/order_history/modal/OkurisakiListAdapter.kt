/*
 * Backs a list of okurisaki entries. Each row is a title plus a table built at bind time: one
 * label/value row for each renmei entry, then one for each non-null field among postal code, three
 * address lines, company, department, position, phone and atesaki number, in that fixed order.
 * Every position is disabled, so rows cannot be clicked or selected. Row views are recycled, so
 * the table is emptied before it is filled again.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TableLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.order.OkurisakiListItem

class OkurisakiListAdapter(
    private val context: Context,
    private val okurisakiList: List<OkurisakiListItem>?
) : BaseAdapter() {

    /**
     * The inflater is created once and reused for both list rows and table rows.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        // A null list shows an empty list.
        return okurisakiList?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // Returns the position rather than the OkurisakiListItem. Callers that need the data must
        // index okurisakiList themselves.
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns false for every position, so the list does not react to taps on any row.
     */
    override fun isEnabled(position: Int): Boolean {
        //無効にする
        return false
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var row = convertView

        // A layout is inflated only when the list has no recycled view to offer.
        if (row == null) {
            row = layoutInflater.inflate(R.layout.okurisaki_list_row, parent, false)
        }

        val okurisakiListTitle = row?.findViewById<TextView>(R.id.okurisakiListTitle)
        val dataCount = okurisakiList?.size
        // A lone entry shows no title. Otherwise the title is numbered from 1; for example,
        // position 1 of 3 reads as the title string followed by "2".
        if (dataCount == 1) {
            okurisakiListTitle?.visibility = View.GONE
        } else {
            okurisakiListTitle?.text = context.getString(R.string.okurisaki_list_item_title) + (position + 1)
        }

        val okurisakiListTable = row?.findViewById<TableLayout>(R.id.okurisakiListTable)
        // テーブルの行の初期化
        okurisakiListTable?.removeAllViews()
        val okurisakiInfo = this.okurisakiList?.get(position)

        // 連名のテーブル行を追加
        okurisakiInfo?.renmei_list?.forEach {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_name) + it.no_renmei + " :",
                it.kj_sei + " " + it.kj_mei,
                parent
            )
        }

        // 郵便番号のテーブル行を追加
        okurisakiInfo?.no_yubin?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_yubin),
                it,
                parent
            )
        }

        // 住所1のテーブル行を追加
        okurisakiInfo?.kj_jusyo1?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_jusyo1),
                it,
                parent
            )
        }

        // 住所2のテーブル行を追加
        okurisakiInfo?.kj_jusyo2?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_jusyo2),
                it,
                parent
            )
        }

        // 住所3のテーブル行を追加
        okurisakiInfo?.kj_jusyo3?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_jusyo3),
                it,
                parent
            )
        }

        // 会社のテーブル行を追加
        okurisakiInfo?.kj_company?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_company),
                it,
                parent
            )
        }

        // 部門のテーブル行を追加
        okurisakiInfo?.kj_department?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_department),
                it,
                parent
            )
        }

        // 役職のテーブル行を追加
        okurisakiInfo?.kj_position?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_position),
                it,
                parent
            )
        }

        // TELのテーブル行を追加
        okurisakiInfo?.no_tel?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_tel),
                it, parent
            )
        }

        // 届先のテーブル行を追加
        okurisakiInfo?.no_atesaki?.let {
            addTableRow(
                okurisakiListTable,
                context.getString(R.string.okurisaki_list_number),
                it, parent
            )
        }

        // row is always non-null here, because a view is inflated above whenever convertView is
        // null.
        return row!!
    }

    /**
     * テーブル行を追加するメソッド
     * @param tableLayout テーブルレイアウト
     * @param lable       項目名
     * @param value       項目の内容
     */
    private fun addTableRow(
        tableLayout: TableLayout?,
        lable: String,
        value: String,
        parent: ViewGroup
    ) {
        // Inflating with parent but without attaching gives the row layout parameters. The row is
        // then added to the table instead of the list.
        val row = layoutInflater.inflate(R.layout.okurisaki_list_table_row, parent, false)

        row.findViewById<TextView>(R.id.label).text = lable
        row.findViewById<TextView>(R.id.value).text = value
        tableLayout?.addView(row)
    }
}
