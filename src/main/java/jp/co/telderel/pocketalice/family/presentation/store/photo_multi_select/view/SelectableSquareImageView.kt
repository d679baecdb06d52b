/*
 * A square image tile whose taps toggle its selected state, drawing a colored and white double
 * border while selected and an optional licence badge. The click handler installed on the
 * superclass flips isSelected, then calls the outside click listener and finally the selection
 * listener; the overridden setOnClickListener only stores the outside listener so that handler is
 * not replaced. select and unselect also notify the selection listener, while the
 * NotBehaviorListener variants change the state silently. Only isLicenceImage is written to the
 * saved instance state.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.SquareImageView

class SelectableSquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SquareImageView(context, attrs, defStyleAttr) {

    /**
     * Badge drawn when isLicenceImage is set; it is decoded once per instance at construction, and
     * the !! throws if the resource cannot be decoded.
     */
    private val bmp: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_disny)!!

    /** 選択状態のリスナー */
    var mOnChangeSelectStateListener: ((View, Boolean) -> Unit)? = null

    /** クリックリスナー */
    var mOnClickListener: View.OnClickListener? = null

    /** 描画オブジェクト */
    private val mPaint = Paint()

    /** ライセンス商品の印を付けるか */
    var isLicenceImage = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Chooses the outer border color on the next draw; unlike isLicenceImage, setting it does not
     * invalidate the view by itself.
     */
    var isNewYearCard = false

    init {
        isClickable = true
        super.setOnClickListener {
            isSelected = !isSelected
            mOnClickListener?.onClick(it)
            mOnChangeSelectStateListener?.invoke(this, isSelected)
        }
    }

    override fun onDraw(canvas: Canvas) {

        val borderWidth = context.resources.getDimension(R.dimen.selectableSquareImageViewSelectedBorder)

        super.onDraw(canvas)

        if (isSelected) {
            mPaint.strokeWidth = borderWidth
            mPaint.style = Paint.Style.STROKE
            mPaint.color = ContextCompat.getColor(context, if (isNewYearCard) R.color.colorNewYear else R.color.colorPrimary)
            // Both rects are inset by half the stroke so the strokes sit inside the bounds; with a
            // 4px border the colored band covers 0 to 4 and the white band 4 to 8 from each edge.
            canvas.drawRect(borderWidth / 2, borderWidth / 2, measuredWidth - borderWidth / 2, measuredHeight - borderWidth / 2, mPaint)
            mPaint.color = ContextCompat.getColor(context, R.color.colorWhiteText)
            canvas.drawRect(borderWidth / 2 + borderWidth, borderWidth / 2 + borderWidth, measuredWidth - borderWidth - borderWidth / 2, measuredHeight - borderWidth - borderWidth / 2, mPaint)
        }

        if (isLicenceImage) {
            // The badge's right edge sits 2.5 border widths in from the right side, inside the
            // white band; its vertical position is also derived from measuredWidth.
            canvas.drawBitmap(bmp, measuredWidth - borderWidth / 2 - 2 * borderWidth - bmp.width, measuredWidth - 2 * borderWidth - bmp.height, mPaint)
        }
    }

    /**
     * 外から設定されたリスナーは保持し、選択切り替え時に呼び出す
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Not passed to super, so the toggle handler from init stays registered and this listener
        // runs after each toggle.
        mOnClickListener = listener
    }

    /**
     * 選択状態のリスナーの設定
     */
    fun setChangeSelectStateListener(listener: (View, Boolean) -> Unit) {
        mOnChangeSelectStateListener = listener
    }

    /**
     * 選択する
     */
    fun select() {
        isSelected = true
        mOnChangeSelectStateListener?.invoke(this, isSelected)
    }

    /**
     * 選択解除する
     */
    fun unselect() {
        isSelected = false
        mOnChangeSelectStateListener?.invoke(this, isSelected)
    }

    /**
     * 選択する(stateの変化リスナーが呼ばれない)
     */
    fun selectNotBehaviorListener() {
        isSelected = true
    }

    /**
     * 選択解除する(stateの変化リスナーが呼ばれない)
     */
    fun unselectNotBehaviorListener() {
        isSelected = false
    }

    /**
     * 選択可能な状態にする
     */
    fun enableSelectable() {
        isClickable = true
        // Same handler as in init, needed again after disableSelectable has cleared it.
        super.setOnClickListener {
            isSelected = !isSelected
            mOnClickListener?.onClick(it)
            mOnChangeSelectStateListener?.invoke(this, isSelected)
        }
    }

    /**
     * 選択不可にする
     */
    fun disableSelectable() {
        isClickable = false
        super.setOnClickListener(null)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // Returns null when the superclass has no state to save.
        return superState?.let { SavedState(it) }
                ?.apply {
                    this.isLicenceImage = this@SelectableSquareImageView.isLicenceImage
                }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        when (state) {
            is SelectableSquareImageView.SavedState -> {
                super.onRestoreInstanceState(state.superState)
                this.isLicenceImage = state.isLicenceImage
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var isLicenceImage: Boolean = false

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : super(source) {
            isLicenceImage = source.readByte() != 0.toByte()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // Written after the superclass fields; the Parcel constructor reads it back in the
            // same order.
            out.writeByte(if (isLicenceImage) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel) = SavedState(source)

                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }
}
