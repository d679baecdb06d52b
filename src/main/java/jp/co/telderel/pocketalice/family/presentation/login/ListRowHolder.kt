/*
 * Holds one row's errorText view, found once when the holder is built.
 */
package jp.co.telderel.pocketalice.family.presentation.login

import android.view.View
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * Keeps the text view of one login_error_list_row, so a recycled row is not looked up again.
 */
class ListRowHolder(view: View) {
    /**
     * A row without an errorText view throws at construction.
     */
    val title_item: TextView = view.findViewById(R.id.errorText)
}
