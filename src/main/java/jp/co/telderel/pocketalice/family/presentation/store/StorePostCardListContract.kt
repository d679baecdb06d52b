/*
 * Declares the two sides of a store postcard list screen: a presenter interface for actions and
 * saved screen state, and a view interface for the display callbacks the presenter can invoke.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StorePostCardListContract {
    interface Presenter: BasePresenter {
        fun hasLoadMore(): Boolean
        fun fetchMorePostCardList()
        fun saveStoreInfo(storeInfo: StoreInfo)
        fun saveCouponCode(couponCode: String)
        fun getStoreInfo(): StoreInfo?
        fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean)
        fun getStateShowDialogFavorite(): Boolean
        fun saveStateShowDialogFavorite(isShowDialog: Boolean)
        fun getCategoryTagList(cdBunrui: Int?)
        fun getSelectedSpinnerItemList(cdBunrui: Int?, tagCdCategory: Int?, cdCategory: Int?)
        fun saveListDisplayFlag(isListDisplay: Boolean)
        fun getListDisplayFlag(): Boolean
        fun cacheCategorySelected(item: StorePostCardListRowModel)
    }

    interface View: BaseView<Presenter> {
        /**
         * Design spinner entries pair a non-null Int key with a label.
         */
        fun setSpinnerDesign(design: List<Pair<Int, String>>)
        /**
         * Both grid callbacks take an ArrayList, not a List, so callers must pass that concrete
         * type.
         */
        fun setStorePostCardGridView(itemsDisplay: ArrayList<StorePostCardListRowModel>)
        /**
         * Unlike the design spinner, purpose keys are nullable Int, so an entry may carry no code.
         */
        fun setSpinnerPurpose(purpose: List<Pair<Int?, String>>)
        fun setMoreStorePostCardGridView(itemDisplayList: ArrayList<StorePostCardListRowModel>)
        fun showFailedApiModal(e: Throwable)
        fun setHokkaidoOkinawaMessage(msgHokkaidoOkinawa: String)
        fun setSpecifiedNumberOfDays(msgSpecifiedNumberOfDays: Int)
        fun onUpdateFavoriteSuccess()
        fun stopProgress()
    }
}
