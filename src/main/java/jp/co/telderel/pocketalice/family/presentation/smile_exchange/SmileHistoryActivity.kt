/*
 * Shows a smile-point history screen. Once auto login completes, the injected presenter is started
 * and drives the view through the contract, handing history entries to the list layout and a point
 * total to the point layout. Views are found lazily, so each lookup runs on first access, after
 * onCreate has loaded the layout. The presenter arrives by injection in onInject and can be
 * replaced through setPresenter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.widget.Button
import android.widget.Spinner

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.HistoryInfo
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.customview.HistoryContentsLayout
import jp.co.telderel.pocketalice.family.presentation.view.SmilePointLayout

class SmileHistoryActivity : BaseActivity(), SmileHistoryContract.View {

	@Inject
	lateinit var historyPresenter: SmileHistoryContract.Presenter

	private val linearLayoutHistory: HistoryContentsLayout by lazy {
		findViewById<HistoryContentsLayout>(R.id.linearLayoutHistory)
	}
	private val textPoint: SmilePointLayout by lazy {
		findViewById<SmilePointLayout>(R.id.textPoint)
	}
	private val buttonGoToMenu: Button by lazy {
		findViewById<Button>(R.id.buttonGoToMenu)
	}
	private val spinnerReason: Spinner by lazy {
		findViewById<Spinner>(R.id.spinnerReason)
	}

	override fun getPresenter(): BasePresenter {
		return historyPresenter
	}

	/**
	 * Starting here rather than in onCreate means the presenter runs only after auto login has
	 * finished; both arguments are ignored.
	 */
	override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
		historyPresenter.start()
	}

	override fun onInject(appComponent: AppComponent) {
		appComponent
			.plus(SmileHistoryModule(this))
			.inject(this)
	}

	/**
	 * A fresh Point is built on each read, and getSize fills it with the display's current width
	 * and height in pixels.
	 */
	override val displaySize: Point
		get() {
			val point = Point()
			windowManager.defaultDisplay.getSize(point)
			return point
		}

	override val listView: HistoryContentsLayout
		get() = linearLayoutHistory

	override val reasonSpinner: Spinner
		get() = spinnerReason

	/**
	 * Returns the application context rather than this activity, so anything holding it does not
	 * keep the activity alive.
	 */
	override val context: Context
		get() = this.applicationContext

	override fun showSmileHistory(list: List<HistoryInfo>) {
		linearLayoutHistory.createContents(list)
	}

	override fun showSmileDeadLinePoint(point: Int) {
		textPoint.setSmilePoint(point)
	}

	override fun setPresenter(presenter: SmileHistoryContract.Presenter) {
		this.historyPresenter = presenter
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val title = getString(R.string.smile_ex_history_text_01)
		setHeaderTitle(title)
		// The layout must be loaded before setupButton, because that call triggers the lazy lookup
		// of the button.
		loadContentView(R.layout.smile_exchange_history)
		setupButton()
	}

	override fun onResume() {
		super.onResume()
		// Sent on every resume, not only at creation, so coming back from the menu reports the
		// screen again.
		AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.smile_ex_history_screen_name))
	}

	private fun setupButton() {
		buttonGoToMenu.setOnClickListener {
			// This screen is not finished, so pressing Back on the exchange screen returns here.
			val intent = Intent(baseContext, SmileExchangeActivity::class.java)
			this@SmileHistoryActivity.startActivity(intent)
		}
	}

	override fun makeFilterItems(list: ArrayList<out String>) {
		//フィルター項目は作成しない
	}
}
