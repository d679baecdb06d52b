/*
 * A LinearLayout for one name-plate row that holds the row model, its input views and its index,
 * and hands value reading, validation and normalizing to a NamePlateListener. setNamePlateListener
 * must be called before getValue, validate or normalize, because the listener is lateinit and
 * reading it earlier throws UninitializedPropertyAccessException; layoutType has the same rule.
 * dispose clears the content view and the row model but keeps the listener and the other views.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.LayoutType

open class NamePlateView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    // ----- lateInit prop-set -----
    // レイアウトタイプ
    lateinit var layoutType: LayoutType

    // ----- null許容 prop-set -----
    // 実際に入力する対象となるレイアウト
    var contentsView: View? = null

    var seiView: EditText? = null

    // 名プレ行情報
    var rowModel: NamePlateRowModel? = null

    var nameReferenceButton: Button? = null

    // ----- default prop-set -----
    // 何番目の名前か
    var nameIndex: Int = 0


    // ----- method-set -----
    public fun dispose() {
        if (contentsView != null) contentsView = null
        if (rowModel != null) rowModel = null
    }
    // イベント設定
    public fun setNamePlateListener(listener: NamePlateListener) {
        namePlateListener = listener
    }
    // リスナー
    private lateinit var namePlateListener: NamePlateListener
    // 値
    fun getValue(): NamePlateRowResult {
        // The view passes itself, so one listener can read this row's rowModel, nameIndex and
        // child views.
        return namePlateListener.getValue(this)
    }
    // バリデーション
    fun validate(): Pair<Boolean, View?> {
        // The Boolean is the result, and the View is the item it refers to.
        return namePlateListener.validate(this)
    }
    // 標準化
    fun normalize() {
        return namePlateListener.normalize()
    }

    // The row view keeps no input logic of its own; each layout supplies these three behaviours.
    interface NamePlateListener {
        // 行の入力値を返却
        fun getValue(rootLayout: NamePlateView): NamePlateRowResult

        // 入力値に対して許容されている全角<->半角の標準化
        fun normalize()

        // 入力要素の検証結果と該当項目を返却
        fun validate(rootLayout: NamePlateView): Pair<Boolean, View?>
    }
}
