/*
 * Declares the two-sided contract for the favorites and temp-save list screen. The Presenter side
 * loads both lists, stores the list-display flag and the selected tab index, and checks, restores
 * or removes saved carts. The View side receives the resulting lists, progress stops, failures and
 * follow-up prompts. The contract holds no state or logic of its own.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveItemResponse
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class FavoriteListContract {
    /**
     * Most members return Unit and give their outcome no return value. getListDisplayFlag,
     * showNengaAlertIgnored and getFavoriteTempSaveTabIndex are the three that answer directly.
     */
    interface Presenter : BasePresenter {
        fun getListFavorite()
        fun getListTempSave()
        fun getListDisplayFlag(): Boolean
        fun saveListDisplayFlag(isListDisplay: Boolean)
        fun checkProductAvailable(item: TempSaveItemResponse)
        fun showNengaAlertIgnored(): Boolean
        fun saveFavoriteTempSaveTabIndex(index: Int)
        fun getFavoriteTempSaveTabIndex(): Int
        fun removeAllTempSave()
        fun cacheCategorySelected(categoryData: String)
        fun getTempSave(tempSaveId: String)
        /**
         * isDeleteAll defaults to false, so callers may omit it. cdUpdateFavorite is nullable, so
         * a call can be made without a code.
         */
        fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean, isDeleteAll: Boolean = false)
        fun checkHareImageAvailable(registerCartModel: RegisterCartModel, itemTempSave: StoreItemTempSave)
        fun removeItemTempSave(tempSaveId: String)
        fun restoreRegisterCartFromTempSave(registerCartModel: RegisterCartModel)
    }

    /**
     * showFailedApiModal takes the raw Throwable, leaving it to the implementation to decide how
     * the failure is presented.
     */
    interface View : BaseView<Presenter> {
        fun setFavoriteItemList(list: ArrayList<FavoriteItemListRowModel>)
        fun setTempSaveList(list: ArrayList<TempSaveItemResponse>)
        fun startFlowFromTempSave(registerCartModel: RegisterCartModel)
        fun initReady()
        fun stopProgress()
        fun showFailedApiModal(e: Throwable)
        fun removeItemTempSaveSuccess()
        fun showTempSaveRemoved()
        fun showTempSaveNotAvailableHareImage()
        fun checkAndShowNengaAlert(registerCartModel: RegisterCartModel)
    }
}
