/*
 * LinearLayout that fills itself with the store item list panel layout when it is constructed.
 * @JvmOverloads provides the one-, two- and three-argument constructors.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import jp.co.telderel.pocketalice.family.R

class StoreItemListPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot true puts the inflated children directly under this view, so no addView
        // call is needed.
        inflater.inflate(R.layout.store_item_list_panel, this, true)
    }
}
