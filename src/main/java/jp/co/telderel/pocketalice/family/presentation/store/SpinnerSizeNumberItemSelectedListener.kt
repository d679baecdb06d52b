/*
 * Refills the number spinner each time a size is picked. The selected size label is matched
 * against pairList, and that entry's number strings become the adapter of activity.spinnerNumber.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import java.util.ArrayList

import kotlin.Pair

class SpinnerSizeNumberItemSelectedListener(
        private val pairList: List<Pair<String, List<String>>>,
        private val activity: StoreItemDetailActivity,
        private val list: ArrayList<String>?)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // If list is null or no pair's first equals the selected label, arrayAdapter is null and
        // the number spinner is left with no adapter.
        val arrayAdapter = pairList.find {
            it.first == list?.get(position)
        }?.second?.let { ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, it) }
        arrayAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        activity.spinnerNumber.adapter = arrayAdapter
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
