/*
 * Draws a step indicator. The width is split evenly among the labels. Each step gets a band, a
 * slanted arrow near its right edge and a centred label, and a line runs along the bottom. Labels
 * come from a required string-array attribute. Each draw caches the step width, and onTouchEvent
 * uses it to map a touch to a step and report earlier steps to the listener.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R

class StepView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
	
	interface OnTouchStepListener {
		fun onTouchStep(position: Int)
	}
	
	private var position: Int
	/**
	 * Integer step width cached by drawFrame. It is null until the first draw, and until then
	 * touches are not mapped to steps.
	 */
	private var splitWidth: Int? = null
	private var stepLabels: List<String>
	private var onTouchStepListener: StepView.OnTouchStepListener? = null
	
	private var passedLabelTextColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
	private var notReachStepTextColor: Int = ContextCompat.getColor(context, R.color.colorPrimaryAlpha)
	private var lineColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
	
	init {
		
		val attribute = context.obtainStyledAttributes(attrs, R.styleable.StepView, defStyleAttr, 0)
		
		position = attribute.getInteger(R.styleable.StepView_position, 0)
		
		// リソースIdを配列として取得する
		val labelsResouceId = attribute.getResourceId(R.styleable.StepView_step_labels, -1)
		// Construction fails without step_labels, because drawing the steps depends on the label
		// list.
		if (labelsResouceId == -1) throw IllegalArgumentException("step_labelsのパラメーターは必須です")
		
		attribute.recycle()
		
		val labels: MutableList<String> = ArrayList()
		resources.obtainTypedArray(labelsResouceId).let { typedArray ->
			for (index in 0 until typedArray.length()) {
				// Null entries are skipped, so the step count can be smaller than the array
				// length.
				typedArray.getString(index)?.run { labels.add(this) }
			}
			typedArray.recycle()
		}
		
		stepLabels = labels.toList()
	}
	
	override fun onTouchEvent(event: MotionEvent?): Boolean {
		
		val currentPosition: Int = position
		// The float x is divided by the step width and truncated. For example, width 300 with 3
		// labels gives 100, so x = 150 maps to step 1.
		val touchStepPosition = this@StepView.splitWidth?.let { splitWidth ->
			event?.x?.div(splitWidth)?.toInt() } ?: return super.onTouchEvent(event)
		
		// With position 2, touching step 0 or 1 notifies the listener; the current step and later
		// steps do not.
		if (currentPosition > touchStepPosition) {
			// 到達しているステップをタッチしたときだけ通知する
			onTouchStepListener?.onTouchStep(touchStepPosition)
		}
		
		return super.onTouchEvent(event)
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		drawFrame(canvas)
	}
	
	
	/**
	 * ステップ進捗スライダーを描画する
	 */
	private fun drawFrame(canvas: Canvas?) {
		//描画のための変数を定義
		
		// ステップ数
		val stepsCount = stepLabels.size
		// 意匠面での傾き
		val skewRate = 0.20f
		// 1ステップ分の幅
		val splitWidth = getWidth().toFloat() / stepsCount
		// This truncated copy is for onTouchEvent; drawing keeps using the float width.
		this.splitWidth = splitWidth.toInt()
		
		// ビューの高さ
		val rowSkewedHeight = getHeight()
		
		// 斜めの四角の一辺の長さを、高さから二次方程式の正の解として求める
		val skewRateWithBase = 1f + skewRate
		val rowSkewedHeightFloat = rowSkewedHeight.toFloat()
		// Positive root of 2(1+k)s² + 4ks − h² = 0, with k = skewRate and h = height. For h = 100,
		// s = (−0.8 + √96000.64) / 4.8 ≈ 64.4.
		val splitLineRectWidthBeforeSkew =
				(-4.0 * skewRate + Math.sqrt(16.0 * skewRate * skewRate
						+ (8 * skewRateWithBase * rowSkewedHeightFloat * rowSkewedHeightFloat).toDouble())) /
				(4 * skewRateWithBase).toDouble()
		
		//進捗ステップの背景
		val strokeRectPaint = Paint().apply { setColor(Color.WHITE) }
		// 現在のステップの背景
		val firstColorStrokeRectPaint = Paint().apply { setColor(Color.argb(255, 255, 230, 236)) }
		
		val passedLabelTextPaint = Paint().apply {
			val fontSize = 12f
			val scale = getResources().getDisplayMetrics().density
			textSize = fontSize * scale
			color = passedLabelTextColor
			isAntiAlias = true
		}
		
		val notReachLabelTextPaint = Paint().apply {
			val fontSize = 12f
			val scale = getResources().getDisplayMetrics().density
			textSize = fontSize * scale
			color = notReachStepTextColor
			isAntiAlias = true
		}
		
		// Steps are painted from last to first because each step's arrow reaches past its right
		// edge; this order keeps the arrow above the next step's band. The current step gets the
		// tinted band, and it and all earlier steps get the passed text colour.
		for (currentPosition in stepLabels.size - 1 downTo 0) {
			drawSplitRow(
					canvas,
					splitWidth,
					rowSkewedHeight,
					(if (currentPosition == position) firstColorStrokeRectPaint else strokeRectPaint),
					skewRate,
					splitLineRectWidthBeforeSkew,
					(if (currentPosition <= position) passedLabelTextPaint else notReachLabelTextPaint),
					currentPosition)
		}
		
		//進捗ゲージを定義
		val linePaint = Paint().apply {
			setColor(lineColor)
			setStrokeWidth(2f)
		}
		
		// 下端に線を描く
		canvas?.drawLine(
				0f, rowSkewedHeight.toFloat() - 1f,
				this@StepView.width.toFloat(),
				rowSkewedHeight - 1f,
				linePaint)
	}
	
	/**
	 * 進捗ステップの1つ1つを描画する
	 *
	 * @param canvas                            描画先
	 * @param rowSkewedWidth                    1ステップ分の幅
	 * @param rowSkewedHeight                   ビューの高さ
	 * @param splitRowRectPaint                 ステップの背景のPaint
	 * @param skewRate                          傾き
	 * @param splitLineRectWidthBeforeSkew      斜めの四角の一辺の長さ
	 * @param fontPaint                         文字のPaint
	 * @param position                          進捗ステップの位置
	 */
	private fun drawSplitRow(
			canvas: Canvas?,
			rowSkewedWidth: Float,
			rowSkewedHeight: Int,
			splitRowRectPaint: Paint,
			skewRate: Float,
			splitLineRectWidthBeforeSkew: Double,
			fontPaint: Paint,
			position: Int) {
		val splitLineRectWidthIntBeforeSkew = splitLineRectWidthBeforeSkew.toInt()        //描画のため斜めの四角の1辺の長さをIntに
		
		//斜めの四角を作る
		val lineRect = Rect(
				0, 0, splitLineRectWidthIntBeforeSkew, splitLineRectWidthIntBeforeSkew)
		
		// With s = 64 and k = 0.2 these come to 38.4 and 51.2. They offset the square's anchor
		// from the band's right edge and top.
		val skewRateWidth = lineRect.width() - lineRect.width() * skewRate * 2
		val skewRateHeight = lineRect.height() - lineRect.width() * skewRate
		
		//このステップの左端
		val rowOriginartedLeftEdgeOfRow = position * rowSkewedWidth
		
		//大きい四角を作る
		val splitRowRect = Rect(0, 0, rowSkewedWidth.toInt(), rowSkewedHeight)
		
		//進捗ゲージ色の四角描画用のPaintを作る
		val edgeStrokePaint = Paint().apply {
			setColor(lineColor)
		}
		
		//大きい四角を描画する
		canvas?.save()
		canvas?.translate(rowOriginartedLeftEdgeOfRow, 0f)
		canvas?.drawRect(splitRowRect, splitRowRectPaint)
		canvas?.restore()
		
		//斜めの四角を置く位置
		val leftPlusForSkewedSquareOne =
				(rowOriginartedLeftEdgeOfRow) +
				rowSkewedWidth -
				skewRateWidth
		val topPlusForSkewedSquareOne = skewRateHeight
		
		//斜めの四角を進捗ゲージ色で描画
		//位置の調整・回転もかける
		canvas?.save()
		canvas?.translate(
				leftPlusForSkewedSquareOne,                    //位置を移動させる
				topPlusForSkewedSquareOne                        //位置を移動させる
		)
		// The rect is skewed first, then rotated, then translated, because canvas transforms act
		// on the drawing in reverse order of these calls.
		canvas?.rotate(-45.0f)                        //回転させる
		canvas?.skew(-skewRate, -skewRate)                //傾ける
		canvas?.drawRect(lineRect, edgeStrokePaint)
		canvas?.restore()
		
		//少し左にずらして背景色の斜めの四角を描く
		canvas?.save()
		// Draws the same shape in the band colour, shifted 3 px left, so only a strip about 3 px
		// wide of the line-coloured shape shows on its right.
		canvas?.translate(-(3f), 0f)
		canvas?.translate(
				leftPlusForSkewedSquareOne,
				topPlusForSkewedSquareOne
		)
		canvas?.rotate(-45.0f)                        //回転させる
		canvas?.skew(-skewRate, -skewRate)                //傾ける
		canvas?.drawRect(lineRect, splitRowRectPaint)
		canvas?.restore()
		
		//下の文字を描写
		
		//ステップに表示する文字を取得
		val text = stepLabels.get(position)
		
		//文字の範囲を取得する
		val textBounds = Rect()
		fontPaint.getTextBounds(text, 0, text.length, textBounds)
		textBounds.offset(textBounds.left, textBounds.top)
		
		//文字の位置を指定
		val textLeftPlus =
				(rowOriginartedLeftEdgeOfRow) +
				skewRateWidth / 2 +
				rowSkewedWidth / 2 -
				textBounds.right / 2
		// Uses integer arithmetic, so the halves round toward zero before the baseline is
		// converted to float.
		val textTopPlus = (rowSkewedHeight / 2 - textBounds.bottom / 2)
		
		canvas?.drawText(
				text,
				textLeftPlus,
				textTopPlus.toFloat(),
				fontPaint)
		
	}
	
	/**
	 * Only stores the index; the new position appears on the next redraw, which this method does
	 * not request.
	 */
	fun setPosition(position: Int) {
		this.position = position
	}
	
	fun setOnTouchStepListener(onTouchStepListener: StepView.OnTouchStepListener) {
		this.onTouchStepListener = onTouchStepListener
	}
	
	/**
	 * Replaces the labels and redraws; on that draw the step width follows the new label count.
	 */
	fun setLabels(labels: List<String>) {
		stepLabels = labels
		invalidate()
	}
	
	/**
	 * Switches the three colour fields between the new-year set and the primary set. The paints
	 * are built from these fields during the redraw requested here.
	 */
	fun setIsNewYear(isNewYear: Boolean) {
		if (isNewYear) {
			passedLabelTextColor = ContextCompat.getColor(context, R.color.colorNewYear)
			notReachStepTextColor = ContextCompat.getColor(context, R.color.colorNewYearAlpha)
			lineColor = ContextCompat.getColor(context, R.color.colorNewYear)
		} else {
			passedLabelTextColor = ContextCompat.getColor(context, R.color.colorPrimary)
			notReachStepTextColor = ContextCompat.getColor(context, R.color.colorPrimaryAlpha)
			lineColor = ContextCompat.getColor(context, R.color.colorPrimary)
		}
		invalidate()
	}
	
}
