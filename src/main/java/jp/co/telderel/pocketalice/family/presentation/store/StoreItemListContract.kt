/*
 * MVP contract for the store item list screen. View exposes the selected category codes and
 * receives spinner entries, grid rows, progress stops, API errors and delivery messages. Presenter
 * loads spinner, tag and item lists, fetches further items and stores favorites, coupons, store
 * info and the display mode. Only the interfaces are defined here, fixing the calls each side may
 * make on the other.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class StoreItemListContract {

    interface View : BaseView<Presenter> {

        /**
         * These four nullable String codes line up with the four arguments of
         * Presenter.getSelectedSpinnerItemList.
         */
        fun getCdCategory(): String?

        fun getTagCdCategory(): String?

        fun getSubTagCdCategory(): String?

        fun getCdBunrui(): String?

        /**
         * Spinner entries are Int and String pairs.
         */
        fun setSpinnerPurpose(list: List<Pair<Int?, String>>)

        /**
         * Uses the same pair shape as setSpinnerPurpose, where the Int may be null alongside its
         * String label.
         */
        fun setSpinnerDesign(list: List<Pair<Int?, String>>)

        fun setSpinnerDetails(list: List<Pair<Int?, String>>)

        fun onUpdateFavoriteSuccess()

        fun setMoreStorePostCardGridView(list: ArrayList<StoreItemListRowModel>)

        fun firstSetStoreItemGridView(type: String, list: ArrayList<StoreItemListRowModel>)

        /**
         * Unlike firstSetStoreItemGridView, which takes a String type, this picks its layout
         * through a Boolean list-display flag.
         */
        fun setStoreItemGridView(isListDisplay: Boolean, list: ArrayList<StoreItemListRowModel>)

        fun stopProgress()

        fun showFailedApiModal(exception: Throwable)

        fun setHokkaidoOkinawaMessage(message: String)

        /**
         * The day count is passed as a plain Int with no null case.
         */
        fun setSpecifiedNumberOfDays(specifiedNumberOfDays: Int)

    }

    interface Presenter : BasePresenter {

        val isLoginPending: Boolean

        fun getSpinnerList()

        /**
         * Codes are nullable Ints here but nullable Strings in getSelectedSpinnerItemList.
         */
        fun getCategoryTagList(cdBunrui: Int?)

        fun getCategorySubTagList(cdCategory: Int?, cdBunrui: Int?)

        fun getSelectedSpinnerItemList(
            cdCategory: String?,
            cdBunrui: String?,
            tagCdCategory: String?,
            subTagCdCategory: String?
        )

        fun fetchMoreItems()

        fun start(myHistoryPrivilege: MyHistoryPrivilege?)

        fun saveStateShowDialogFavorite(isShowDialogFavorite: Boolean)

        fun getStateShowDialogFavorite(): Boolean

        /**
         * The favorite code may be null while kbUpdate is required. The Boolean separates postcard
         * items from other items.
         */
        fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean)

        fun saveCouponCode(coupon: String)

        val isLoginUnUse: Boolean

        fun saveStoreInfo(storeInfo: StoreInfo)

        fun getStoreInfo(): StoreInfo?

        fun saveListDisplayFlag(isListDisplay: Boolean)

        /**
         * Read-only property paired with saveListDisplayFlag above.
         */
        val listDisplayFlag: Boolean

        fun hasLoadMore(): Boolean

        /**
         * Takes a whole row model rather than a code.
         */
        fun cacheCategorySelected(category: StoreItemListRowModel)
    }
}
