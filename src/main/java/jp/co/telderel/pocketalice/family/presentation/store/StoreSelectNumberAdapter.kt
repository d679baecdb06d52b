/*
 * Binds a mutable list of SelectNumberData items to rows with a thumbnail, a quantity spinner and
 * a delete button. Thumbnails load through the presenter, and each row view keeps a
 * CompositeDisposable in its tag. That composite is cleared on every rebind, so loads started for
 * a recycled row's previous item are disposed. Spinner choices are written straight back into the
 * item. Deletes remove entries from the list the caller passed in, then the adapter redraws and
 * notifies the listener.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner

import io.reactivex.disposables.CompositeDisposable

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

class StoreSelectNumberAdapter(private val context: Context,
                                private val presenter: ThumbnailLoadablePresenter,
                                private val lowerLimit: Int,
                                private val upperLimit: Int,
                                private val list: MutableList<StoreSelectNumberActivity.Companion.SelectNumberData>,
                                private val onDeleteButtonClickListener: OnDeleteButtonClickListener)
    : BaseAdapter() {

    /**
     * Evaluated on each access, so a new LayoutInflater lookup runs for every inflate.
     */
    private val layoutInflater: LayoutInflater
        get() = LayoutInflater.from(context)

    override fun getCount() = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int) = position.toLong()

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        if (view == null) {
            view = layoutInflater.inflate(R.layout.view_store_select_number_list_row, parent, false)!!
        }
        // A freshly inflated row has no tag, so a new composite is created. A recycled row reuses
        // its own.
        var disposables = view?.tag as CompositeDisposable?
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        view.tag = disposables
        disposables.clear()

        val selectNumberData = list[position]

        val hareImageView = view.findViewById<ImageView>(R.id.image)
        // Clearing the bitmap first keeps a recycled row from showing the previous item's image
        // while the new thumbnail loads.
        hareImageView.setImageBitmap(null)
        hareImageView.tag = selectNumberData.hareImage.id
        val disposable = presenter.loadThumbnailImage(selectNumberData.hareImage.id, hareImageView)
        if (disposable != null) {
            disposables.add(disposable)
        }

        /*
         * Setup spinner adapter to choose order quantity.
         */
        val list = mutableListOf<Int>()
        // The range is inclusive. For example, lowerLimit 1 and upperLimit 3 give choices [1, 2,
        // 3].
        for (i in lowerLimit..upperLimit) {
            list.add(i)
        }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = view.findViewById<Spinner>(R.id.spinner)
        spinner.adapter = adapter
        // Maps the stored quantity to its index. With lowerLimit 1, a quantity of 2 selects index
        // 1.
        spinner.setSelection(list.indexOf(selectNumberData.quantity))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, i: Int, l: Long) {
                // Writes only indices that exist in this row's choice list and logs anything
                // beyond it.
                if (i < list.size) {
                    selectNumberData.quantity = list[i]
                } else {
                    Log.e(javaClass.simpleName, "Selected item is out of range.")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val deleteButton = view.findViewById<Button>(R.id.deleteButton)
        // With a single item left, the button is hidden, so that last item cannot be removed from
        // its row.
        if (this.list.size == 1) {
            deleteButton.visibility = View.GONE
        }
        deleteButton.setOnClickListener {
            // Uses the position captured at bind time. notifyDataSetChanged() then rebinds every
            // row, so the remaining rows get listeners with their shifted positions.
            this.list.removeAt(position)
            notifyDataSetChanged()
            onDeleteButtonClickListener.onDeleteButtonClick()
        }

        return view
    }

    /**
     * Called after an item has been removed and the adapter notified, so the list the caller holds
     * already reflects the deletion.
     */
    interface OnDeleteButtonClickListener {
        fun onDeleteButtonClick()
    }
}
