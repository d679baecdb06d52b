/*
 * Adapts receiver addresses into list rows that each have a checkbox, a name and an address. At
 * construction, each ReceiverAddress is wrapped in a display model at the same index. Check
 * changes are written to both the model and the source entry, and the caller is then told whether
 * any row is checked. getSelectedItems collects the checked entries in row order.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress

/**
 * Passes resource 0 to ArrayAdapter because getView inflates its own row layout.
 */
class StoreNamePrintAddressAdapter (
    context: Context,
    private val list: List<ReceiverAddress>,
    private val changeStateMethod:(isCheck: Boolean) -> Unit,
    private val isNewYearCard: Boolean
):
    ArrayAdapter<StoreNamePrintAddressAdapterModel>(context, 0) {
    /**
     * Cached in the view's tag so that recycled rows skip findViewById.
     */
    inner class ViewHolder(view: View) {
         val deleteFlag: android.widget.CheckBox = view.findViewById(R.id.checkBox)
         val fullName: TextView = view.findViewById(R.id.textViewFullName)
         val address: TextView = view.findViewById(R.id.textViewAddress)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Adds one model per entry in list order, so adapter index i matches list[i], which the click
     * listener and updateAllItemCheckState rely on.
     */
    init {
        list.forEach {
            add(StoreNamePrintAddressAdapterModel(it.checkState, it))
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.store_name_print_address_list_row, null)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled row reuses the holder stored when the row was first inflated.
            holder = convertView.tag as ViewHolder
        }

        // checkBox
        holder.deleteFlag.isChecked = item?.checkState ?: false
        // Tags the checkbox with its row index so the shared listener knows which entry was
        // toggled.
        holder.deleteFlag.tag = position
        holder.deleteFlag.setOnClickListener(checkBoxClickListener)

        // name
        holder.fullName.text = item?.receiverAddress?.fullName

        // address
        holder.address.text = item?.receiverAddress?.address

        if (isNewYearCard) {
            // Applies the new-year checkbox selector only when isNewYearCard is true.
            holder.deleteFlag.buttonDrawable = ContextCompat.getDrawable(context, R.drawable.new_year_checkbox_selector)
        }

        return view
    }

    /**
     * Shared by every row. For example, clicking row 2 sets list[2] and model 2 to the checkbox
     * state, refreshes the list and reports hasCheckMark to the caller.
     */
    private val checkBoxClickListener = View.OnClickListener { v ->
        val checkBox = v as android.widget.CheckBox
        val position = checkBox.tag as Int

        list[position].checkState = checkBox.isChecked

        // 表示用のモデルのstateも更新する
        getItem(position)?.let {
            it.checkState = checkBox.isChecked
        }

        // 更新完了したら、表示を更新
        notifyDataSetChanged()

        // 呼び出し元に、チェックの有無を渡す
        changeStateMethod(hasCheckMark())
    }

    /**
     * Writes the state to every row in both the models and the source list, then refreshes once.
     */
    private fun updateAllItemCheckState(pState: Boolean) {
        for (i in 0 until count) {
            // 表示用のモデルと元のリストの両方に適用させる
            getItem(i)?.checkState = pState
            list[i].checkState = pState
        }
        notifyDataSetChanged()
    }

    /**
     * return@forEach ends only the current iteration, so every row is visited. The result is true
     * if any row is checked and false when the adapter is empty.
     */
    private fun hasCheckMark(): Boolean {
        var hasCheked = false
        (0 until count).forEach {
            if (getItem(it)?.checkState == true) {
                hasCheked = true
                return@forEach
            }
        }
        return hasCheked
    }

    fun selectAllItem() {
        updateAllItemCheckState(true)
        // Reports true directly instead of rescanning the rows.
        changeStateMethod(true)
    }

    fun releaseAllItem() {
        updateAllItemCheckState(false)
        changeStateMethod(false)
    }

    /**
     * Returns a new list in row order. For example, if rows 0 and 2 are checked, the result is
     * [entry0, entry2].
     */
    fun getSelectedItems(): ArrayList<ReceiverAddress> {
        val selectedList: ArrayList<ReceiverAddress> = ArrayList<ReceiverAddress>()
        (0 until count).forEach {
            if (getItem(it)?.checkState == true) {
                getItem(it)?.receiverAddress?.let {
                    selectedList.add(it)
                }
            }
        }
        return selectedList
    }

}
