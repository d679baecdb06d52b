/*
 * Pairs the address-list presenter with its view. The view asks the presenter to load, filter,
 * sort and save selected addresses. The presenter answers by giving the view a list adapter, a
 * total count, an empty or no-match state, a print-button state or an API error.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.content.Context
import android.widget.ListAdapter

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface StoreNamePrintAddressContract {

	interface Presenter : BasePresenter {

		fun loadAddress()

		fun filterName(filterWord: String)

		fun sortAddressListBySpinner(position: Int)

		fun saveSelectedAddressUniqueId(selectedUniqueIdList: List<String>)

		fun getRegisterCartModel(): RegisterCartModel?
	}

	interface View : BaseView<Presenter> {

		/**
		 * ListViewの表示
		 */
		fun showListView()

		/**
		 * Filterなどで返す該当データなし
		 */
		fun showMissMatchListItem()

		/**
		 * 初期表示でデータがない
		 */
		fun showNothingListItem()

		/**
		 * The presenter passes the size of the list being shown, so after a filter this is the
		 * matching count, not the loaded total.
		 */
		fun setReceiverAddressTotal(size: Int)

		/**
		 * 住所リストのListViewに対してセットするアダプター
		 */
		fun setListAdapter(listAdapter: ListAdapter)

		/**
		 * 住所リストのListViewに対してセットするアダプター
		 */
		fun setDynamicHeightListViewAdapter(listAdapter: ListAdapter)

		/**
		 * 変更してよい印刷ボタンのステートを変える
		 */
		fun changeButtonState(state: Boolean)

		fun getContext(): Context

		fun showFailedApiModal(e: Throwable)
	}

}
