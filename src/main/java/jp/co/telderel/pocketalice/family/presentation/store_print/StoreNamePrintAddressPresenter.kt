/*
 * Drives the receiver-address list for name printing. loadAddress subscribes an observer to the
 * store use case. On success, the list is kept as base data, sorted by name and pushed to the view
 * as an adapter. On error, the view shows a failure modal. Filtering and spinner sorting both work
 * from the kept list, and stop disposes every subscription added so far.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class StoreNamePrintAddressPresenter @Inject constructor(
		private val activityView: StoreNamePrintAddressContract.View,
		private val storeUseCase: StoreUseCase,
		private val namePrintUseCase: NamePrintUseCase,
		override val basePresenterUseCase: BasePresenterUseCase) : StoreNamePrintAddressContract.Presenter {
	/**
	 * スクロールさせていいリストのサイズ
	 * この数を超えるとスクロールバーを有効化する
	 */
	companion object {
		/**
		 * Picks the adapter: a list of 4 addresses gets the dynamic-height adapter, and 5 or more
		 * get the normal scrollable one.
		 */
		const val JUDGMENT_NOT_SCROLL_ADDRESS_LIST_SIZE = 4
	}

	/**
	 * Holds each load subscription so that stop can dispose it; entries are never removed.
	 */
	private val disposables = mutableListOf<Disposable>()
	/**
	 * Base list from the last successful load, replaced by each sort. It stays null until a load
	 * succeeds, so sorting before then does nothing.
	 */
	private var receiverAddress: List<ReceiverAddress>? = null

	override fun start() {
	}

	override fun stop() {
		for (v in disposables) { v.dispose() }
	}

	/**
	 * apiを呼んでアドレスを取得
	 */
	override fun loadAddress() {
		GetAddressSubscriber().let {
			disposables.add(it)
			storeUseCase.getReceiverAddressList(it)
		}
	}

	/**
	 * 取得したデータを処理する
	 */
	private fun handleResponse(t: List<ReceiverAddress>) {
		/*
		 *複数選択後の動き
		 *選択されている項目が１つ以上であれば活性化
		 */
		if (t.isNotEmpty()) {
			// Enables the print button once any address arrives already checked; if none is
			// checked, the button state is not touched here.
			for (receiverAddress in t) {
				if (receiverAddress.checkState) {
					activityView.changeButtonState(true)
					break
				}
			}
		}
		presentListView(t)

		//元になるデータを保持しておく
		receiverAddress = t

		// デフォルトでは名前順でソート
		presentSortedAddressForName()
	}

	inner class GetAddressSubscriber : DisposableSingleObserver<List<ReceiverAddress>>() {

		override fun onSuccess(t: List<ReceiverAddress>) {
			handleResponse(t)
		}

		override fun onError(e: Throwable) {
			Log.e(javaClass.name.toString(), e.message, e)
			activityView.showFailedApiModal(e)
		}
	}

	/**
	 * リストのレイアウトをセットする
	 */
	private fun presentListView(receiverAddress: List<ReceiverAddress>?) {

		// リスト内アイテムをListViewにセット
		if (null != receiverAddress && receiverAddress.isNotEmpty()) {
			val model = StoreNamePrintAddressAdapter(
					activityView.getContext(),
					receiverAddress,
					{ state -> activityView.changeButtonState(state)},
					// 表示用フラグ
					getRegisterCartModel()?.storeProductCreationFlow?.isNewYearCard ?: false)

			when (receiverAddress.size > JUDGMENT_NOT_SCROLL_ADDRESS_LIST_SIZE) {
				false -> activityView.setDynamicHeightListViewAdapter(model)
				true -> activityView.setListAdapter(model)
			}
			activityView.setReceiverAddressTotal(receiverAddress.size)
		} else {
			// A null or empty list shows the initial no-data state. filterName checks for
			// emptiness itself so that it can show the no-match state instead.
			activityView.showNothingListItem()
		}
	}

	/**
	 * 宛名のfilterを行う
	 */
	override fun filterName(filterWord: String) {
		//空文字の場合は全て
		if (filterWord.isEmpty()) {
			presentListView(receiverAddress)
			return
		}
		// Filters the kept base list, so each new word starts from all addresses rather than from
		// the last filtered result.
		val filtedAddress = storeUseCase.filterReceiverName(filterWord, receiverAddress)

		// リスト内アイテムが無いならViewに通知。あるならリストのレイアウトをセットしてViewに表示。
		if (filtedAddress.isEmpty()) {
			activityView.showMissMatchListItem()
		} else {
			presentListView(filtedAddress)
		}
	}

	/**
	 * スピナーの選択に従ってソートを行う
	 */
	override fun sortAddressListBySpinner(position: Int) {
		// Position 0 sorts by name; every other position sorts by photo number.
		if (0 == position) {
			presentSortedAddressForName()
		} else {
			presentSortedAddressForRegisterNumber()
		}
	}

	private fun presentSortedAddressForName() {
		receiverAddress?.let {
			// The sorted result replaces the base list, so later filters and empty-word redraws
			// keep this order.
			receiverAddress = storeUseCase.sortReceiverAddressForName(it)
			presentListView(receiverAddress)
		}
	}

	private fun presentSortedAddressForRegisterNumber() {
		receiverAddress?.let {
			receiverAddress = storeUseCase.sortReceiverAddressForTakePhotoNumber(it)
			presentListView(receiverAddress)
		}
	}

	/**
	 * 利用者が選択したアドレスのuniqueid一覧を保存する
	 */
	override fun saveSelectedAddressUniqueId(selectedUniqueIdList: List<String>) {
		namePrintUseCase.saveSelectedAddressUniqueId(selectedUniqueIdList)
	}


	override fun getRegisterCartModel(): RegisterCartModel? {
		return storeUseCase.registerCartModel
	}
}
