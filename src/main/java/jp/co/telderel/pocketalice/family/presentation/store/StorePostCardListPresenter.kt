/*
 * Drives a postcard catalogue screen: it loads filter choices, a paged grid of postcards and an
 * optional regional notice, and hands each result to the view through its View contract. start()
 * launches the first requests for a number-of-days setting, category tags, bunrui codes and the
 * login user's info. getSelectedSpinnerItemList then loads page 0 for the chosen filters, and
 * fetchMorePostCardList reuses those stored filters for later pages. Each request reports through
 * an inner observer class, which updates shared state such as page, hasLoadMore and the spinner
 * lists before calling the view. The login result starts a two-step system-data chain that may end
 * in setHokkaidoOkinawaMessage.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.store.CategoryTag
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase

class StorePostCardListPresenter @Inject constructor(val storePostCardListView: StorePostCardListContract.View,
                                                     private val useCase: StoreUseCase,
                                                     private val couponUseCase: CouponUseCase,
                                                     val loginUseCase: LoginUseCase,
                                                     val systemDataUseCase: SystemDataUseCase,
                                                     override val basePresenterUseCase: BasePresenterUseCase,
                                                     val favoriteListUseCase: FavoriteListUseCase)
    : StorePostCardListContract.Presenter {
    companion object {
        /**
         * Default page size sent through cnt, and the count a result must reach for hasLoadMore to
         * stay true: a page of 20 rows means another page may exist, and a page of 13 does not.
         */
        const val LOADING_COUNT = 20
        const val FIRST_PAGE = 0
    }

    /**
     * Starts true so the first scroll may ask for more; each list result recomputes it, and a
     * filter change sets it back to true.
     */
    private var hasLoadMore = true
    /**
     * Remembered by getSelectedSpinnerItemList so that fetchMorePostCardList asks for further
     * pages of the same selection, together with tagCdCategory and cdCategory.
     */
    private var selectedBunruiCd: Int? = null
    var page = FIRST_PAGE
    var cdCategory: Int? = null
    var tagCdCategory: Int? = null
    /**
     * Sent as the page size on every list request, but hasLoadMore still compares against
     * LOADING_COUNT rather than this value.
     */
    var cnt: Int? = LOADING_COUNT

    /**
     * Holds the observers that stop() disposes; only observers added here are disposed there.
     */
    private val disposables = CompositeDisposable()

    /**
     * Spinner entries as code and label pairs; each list is rebuilt with a code-0 entry first
     * whenever its request succeeds.
     */
    private val cdBunruiList: MutableList<Pair<Int?, String>> = mutableListOf()
    private val tagCdCategoryList: MutableList<Pair<Int, String>> = mutableListOf()

    /**
     * The user's postal prefix from the login info, read later when the postal-code list arrives;
     * it stays null until that info loads.
     */
    private var noYubin1: String? = null

    override fun start() {
        // Four requests go out at once with no order between their results. The tag request passes
        // null here, where getCategoryTagList(cdBunrui) passes the chosen bunrui code.
        useCase.getIniKey(Constants.EsSymtemIniKey.WEB_SYOHIN_NEW.rawValue, GetIniKeySubscriber())
        GetCategoryTagListSubscriber().let {
            disposables.add(it)
            useCase.getCategoryTagList(TagType.POSTCARD, null, it)
        }

        GetPostCardBunruiListSubscriber().let {
            disposables.add(it)
            useCase.getPostCardBunruiList(it)
        }

        loginUseCase.fetchLoginUserAllInfo(LoginUserInfoSubscriber())
    }

    override fun stop() {
        // clear() disposes the added observers but leaves the container usable, so a later start()
        // can add new ones.
        disposables.clear()
    }

    override fun getListDisplayFlag(): Boolean {
        return useCase.listDisplayFlag
    }

    override fun saveListDisplayFlag(isListDisplay: Boolean) {
        useCase.saveListDisplayFlag(isListDisplay)
    }

    override fun getStoreInfo(): StoreInfo? = useCase.getStoreInfo()

    override fun saveStoreInfo(storeInfo: StoreInfo) = useCase.saveStoreInfo(storeInfo)

    override fun saveCouponCode(code: String) {
        couponUseCase.saveCouponCode(code)
    }

    inner class GetCategoryTagListSubscriber : DisposableSingleObserver<List<CategoryTag>>() {
        override fun onSuccess(t: List<CategoryTag>) {
            Log.d(this.javaClass.simpleName, "onSuccess")
            tagCdCategoryList.clear()
            // The code-0 entry goes first, and the later rows keep the order the request returned
            // them in.
            tagCdCategoryList.add(Pair(0, "すべて"))
            t.forEach { tagCdCategoryList.add(Pair(it.cdCategory, it.kjCategory)) }
            storePostCardListView.setSpinnerDesign(tagCdCategoryList)
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.simpleName, e.toString())
            storePostCardListView.showFailedApiModal(e)
        }
    }

    inner class GetPostCardBunruiListSubscriber : DisposableSingleObserver<StorePostCardBunruiListModel>() {
        override fun onSuccess(t: StorePostCardBunruiListModel) {
            // Cleared first, so each success replaces the code-0 entry and the full set of rows.
            cdBunruiList.clear()
            cdBunruiList.add(Pair(0, "すべて"))
            t.storePostCardBunruiList.forEach {
                cdBunruiList.add(Pair(it.cdBunrui, it.kjBunrui ?: ""))
            }
            storePostCardListView.setSpinnerPurpose(cdBunruiList)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            storePostCardListView.showFailedApiModal(exception)
        }
    }

    inner class GetPostCardListSubscriber : DisposableSingleObserver<StorePostCardListModel>() {
        override fun onSuccess(t: StorePostCardListModel) {
            // A full page of LOADING_COUNT rows leaves more loading on; a shorter page, including
            // an empty one, turns it off.
            hasLoadMore = t.storePostCardList.size == LOADING_COUNT
            storePostCardListView.setStorePostCardGridView(t.storePostCardList)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            storePostCardListView.showFailedApiModal(exception)
        }
    }

    inner class GetMorePostCardListSubscriber : DisposableSingleObserver<StorePostCardListModel>() {
        override fun onSuccess(t: StorePostCardListModel) {
            hasLoadMore = t.storePostCardList.size == LOADING_COUNT
            // Rows go to the append method here, unlike the first page, which uses
            // setStorePostCardGridView.
            storePostCardListView.setMoreStorePostCardGridView(t.storePostCardList)
            storePostCardListView.stopProgress()
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            page--
            storePostCardListView.showFailedApiModal(exception)
            storePostCardListView.stopProgress()
        }
    }

    inner class GetSystemDataSubscriber(val systemDataParams: SystemDataParams) : DisposableSingleObserver<SystemDataModel>() {
        override fun onSuccess(t: SystemDataModel) {
            handleGetSystemDataSuccess(t, systemDataParams)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            storePostCardListView.showFailedApiModal(exception)
        }
    }

    inner class LoginUserInfoSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
        override fun onSuccess(t: LoginUserAllInfo) {
            handleLoginUserInfoResponse(t)
        }

        override fun onError(e: Throwable) {
            // A failure here is only logged: no modal is shown, and the system-data chain for the
            // regional notice never starts.
            Log.e(this.javaClass.name.toString(), e.message, e)
        }
    }

    inner class UpdateFavoriteSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            storePostCardListView.onUpdateFavoriteSuccess()
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name.toString(), e.toString(), e)
            storePostCardListView.showFailedApiModal(e)
        }
    }

    inner class GetIniKeySubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            // An empty setting is skipped, so setSpecifiedNumberOfDays is only called with a
            // parsed number.
            if (t.isNotEmpty()) {
                storePostCardListView.setSpecifiedNumberOfDays(t.toInt())
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.toString())
            storePostCardListView.showFailedApiModal(exception)
        }
    }

    private fun handleGetSystemDataSuccess(systemDataModel: SystemDataModel, systemDataParams: SystemDataParams) {
        when (systemDataParams) {
            SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE -> {
                // The result is a comma-separated list of postal code prefixes; fetch the message only if the user's prefix is listed
                val result = systemDataModel.result
                val yubin1Arr = result.split(',')
                // contains compares whole strings, so the prefix must match an entry exactly. With
                // a result of "a, b", the prefix "b" does not match, because the entry is " b",
                // and a null prefix never matches.
                if (yubin1Arr.contains(noYubin1)) {
                    systemDataUseCase.searchSystemData(SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE,
                            GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE))
                }
            }
            SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE -> {
                val result = systemDataModel.result
                storePostCardListView.setHokkaidoOkinawaMessage(result)
            }
            else -> {}
        }
    }

    private fun handleLoginUserInfoResponse(userInfo: LoginUserAllInfo) {
        noYubin1 = userInfo.noYubin1
        // This is step one of the chain. The prefix is saved before the postal-code list is
        // requested, so the success handler has it to compare.
        systemDataUseCase.searchSystemData(SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE,
                GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE))
    }

    override fun getSelectedSpinnerItemList(cdBunrui: Int?, tagCdCategory: Int?, cdCategory: Int?) {
        // Resetting paging here makes a new selection start from page 0 with more loading allowed,
        // however far the previous selection was scrolled.
        page = 0
        hasLoadMore = true
        selectedBunruiCd = cdBunrui
        this.tagCdCategory = tagCdCategory
        this.cdCategory = cdCategory

        GetPostCardListSubscriber().let {
            disposables.add(it)
            useCase.getPostCardList(selectedBunruiCd, page, cnt, tagCdCategory, cdCategory, it)
        }
    }

    override fun fetchMorePostCardList() {
        // Incremented before the request, so the first call asks for page 1, the second page after
        // page 0. A failed request steps it back so the same page is asked for again.
        page++
        GetMorePostCardListSubscriber().let {
            disposables.add(it)
            useCase.getPostCardList(selectedBunruiCd, page, cnt, tagCdCategory, cdCategory, it)
        }
    }

    override fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean) {
        favoriteListUseCase.updateFavorite(cdUpdateFavorite, kbUpdate, isPostCard, false, UpdateFavoriteSubscriber())
    }

    override fun cacheCategorySelected(categoryItem: StorePostCardListRowModel) {
        // The row is cached as Gson JSON text, so the cached form follows the model's field names.
        val json = Gson().toJson(categoryItem)
        useCase.cacheCategoryItemSelected(json)
    }

    override fun getCategoryTagList(cdBunrui: Int?) {
        // Reloads the tag spinner for one bunrui code; the result replaces the whole tag list,
        // code-0 entry included.
        GetCategoryTagListSubscriber().let {
            disposables.add(it)
            useCase.getCategoryTagList(TagType.POSTCARD, cdBunrui, it)
        }
    }

    override fun hasLoadMore(): Boolean {
        // Reflects the last list result or the last filter reset, whichever came later.
        return hasLoadMore
    }

    override fun getStateShowDialogFavorite(): Boolean {
        return favoriteListUseCase.getStateShowDialogFavorite()
    }

    override fun saveStateShowDialogFavorite(isShow: Boolean) {
        favoriteListUseCase.saveStateShowDialogFavorite(isShow)
    }
}
