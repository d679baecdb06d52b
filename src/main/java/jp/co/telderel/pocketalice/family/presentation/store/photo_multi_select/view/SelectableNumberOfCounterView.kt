/*
 * Shows how many more photos may be picked, or how many must be deselected once the pick goes over
 * the limit. Setting either selectableNumber or selectedNumber runs changeNumber, which compares
 * the two, picks the NORMAL or EXCESS state, fills the matching TextView, swaps the background
 * color and shows one of the two content layouts. onChangeStateListener fires only when that
 * comparison moves the state across the boundary, not on every count change.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R

/** フォトstoreアプリ / SelectableNumberOfCounterView */
class SelectableNumberOfCounterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily after the layout is inflated in init; each id must exist in that layout or
     * the first access throws.
     */
    private val selectableNum: TextView by lazy { findViewById<TextView>(R.id.selectableNum) }
    private val shouldCancelSelectNum: TextView by lazy { findViewById<TextView>(R.id.shouldCancelSelectNum) }
    private val normalStateContents: LinearLayout by lazy { findViewById<LinearLayout>(R.id.normalStateContents) }
    private val excessStateContents: LinearLayout by lazy { findViewById<LinearLayout>(R.id.excessStateContents) }

    enum class State {
        NORMAL, EXCESS
    }

    /**
     * Kept in step by changeNumber, which also reads it to decide whether the state really
     * changed, so writing it from outside changes when the listener fires.
     */
    var state: State = State.NORMAL

    /** 選択可能枚数 */
    var selectableNumber: Int = 0
        set(value) {
            field = value
            changeNumber()
        }

    /** 選択された枚数 */
    var selectedNumber: Int = 0
        set(value) {
            field = value
            changeNumber()
        }

    init {
        View.inflate(context, R.layout.view_store_photo_multi_select_selectable_number_of_counter, this)

        setBackgroundColor(ContextCompat.getColor(context, R.color.black_alpha_backgroundColor))
        setWillNotDraw(false)
    }

    /** 数値を変更して stateの切り替え */
    private fun changeNumber() {
        var isCallChangeStateListener = true
        // Example: 3 selectable and 5 selected gives EXCESS with 2 to cancel; 5 and 3 gives NORMAL
        // with 2 left; equal counts stay NORMAL and show 0.
        if (selectableNumber < selectedNumber) {

            // 通常時からの切り替え時のみリスナーを呼ぶ
            if (state != State.NORMAL) {
                isCallChangeStateListener = false
            }

            // 選択が選択可能枚数を超過している場合
            state = State.EXCESS

            shouldCancelSelectNum.text = (selectedNumber - selectableNumber).toString()
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
            normalStateContents.visibility = View.GONE
            excessStateContents.visibility = View.VISIBLE

        } else {

            // 超過時からの切り替え時のみリスナーを呼ぶ
            if (state != State.EXCESS) {
                isCallChangeStateListener = false
            }

            // 選択可能枚数以内の枚数を選択している場合
            state = State.NORMAL

            selectableNum.text = (selectableNumber - selectedNumber).toString()
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_alpha_backgroundColor))
            excessStateContents.visibility = View.GONE
            normalStateContents.visibility = View.VISIBLE
        }

        if (isCallChangeStateListener) {
            onChangeStateListener?.invoke(this)
        }
    }

    /** stateの切り替え時のリスナー */
    var onChangeStateListener: ((View) -> Unit)? = null

}
