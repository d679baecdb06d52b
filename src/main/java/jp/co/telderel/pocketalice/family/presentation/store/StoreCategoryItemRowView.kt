/*
 * A LinearLayout row that inflates store_category_item_row into itself at construction, so the
 * adapter can find the image and name views by id.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import jp.co.telderel.pocketalice.family.R

/**
 * ストアのカテゴリー一覧の1行のView
 *
 */
class StoreCategoryItemRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.store_category_item_row, this)
    }
}
