/*
 * Drives a store item list screen: it reads the selected category, bunrui, tag and sub-tag codes
 * from the view, requests matching items through the use cases, converts the rows and hands them
 * back to the view. Each request gets its own inner observer class, and those observers write
 * shared presenter state (page, hasLoadMore, noYubin1) before calling the view. Paging repeats the
 * last stored query with the next page index and stops offering more once a page comes back
 * shorter than LOADING_COUNT. Loading the login user info starts a two-step system data lookup
 * that may end in a Hokkaido/Okinawa message. stop() disposes only the observers that were added
 * to compositeDisposable.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.domain.model.store.CategorySubTag
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.CategoryTag
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase

/**
 * Request parameters are kept in fields rather than passed around, so that fetchMoreItems can
 * rerun whatever query was last issued by start or getSelectedSpinnerItemList.
 */
class StoreItemListPresenter @Inject constructor(
  val storeItemListView: StoreItemListContract.View,
  val storeUseCase: StoreUseCase,
  val couponUseCase: CouponUseCase,
  val systemDataUseCase: SystemDataUseCase,
  val loginUseCase: LoginUseCase,
  val storeItemListUseCase: StoreItemListUseCase,
  val myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
  override val basePresenterUseCase: BasePresenterUseCase,
  val favoriteListUseCase: FavoriteListUseCase,
  private val sPrefRep: SharedPreferencesRepository

) : StoreItemListContract.Presenter {
  /**
   * Page size passed to the use case; it stays null until start takes the category branch and sets
   * LOADING_COUNT, and later requests pass whatever it holds at that moment.
   */
  var cnt: Int? = null

  /**
   * True only when a stored invitation status exists and equals KbState.PENDING.value; a null
   * status gives false.
   */
  override val isLoginPending: Boolean
    get() {
      val invitationStatus = sPrefRep.invitationStatus
      val kbPending = KbState.PENDING.value
      return invitationStatus != null && invitationStatus == kbPending
    }

  /**
   * Same check as isLoginPending, but against KbState.UNUSED.value.
   */
  override val isLoginUnUse: Boolean
    get() {
      val invitationStatus = sPrefRep.invitationStatus
      val kbPending = KbState.UNUSED.value
      return invitationStatus != null && invitationStatus == kbPending
    }

  /**
   * Codes are held as strings from the view and converted per request; toIntOrNull turns a
   * non-numeric code into null, and for cdCategory the requests then fall back to 0.
   */
  private var cdBunrui: String? = null
  private var cdCategory: String? = null
  private var tagCdCategory: String? = null
  private var subTagCdCategory: String? = null
  /**
   * Zero-based page index: fetchMoreItems raises it, and a failed fetch lowers it back.
   */
  var page: Int = 0
  /**
   * Postal code of the logged-in user, which is compared against the Hokkaido/Okinawa code list
   * once that list arrives.
   */
  private var noYubin1: String? = null

  /**
   * True while the last page held exactly LOADING_COUNT rows: 20 rows leaves it true, 13 rows sets
   * it false.
   */
  private var hasLoadMore = true

  /**
   * Holds only the observers added to it explicitly; observers created inline in a call are not
   * disposed by stop.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun start(myHistoryPrivilege: MyHistoryPrivilege?) {
    // A pending or unused invitation skips every request, including the login info fetch at the
    // end.
    if (isLoginPending || isLoginUnUse) {
      return
    }
    cdBunrui = storeItemListView.getCdBunrui()
    cdCategory = storeItemListView.getCdCategory()
    tagCdCategory = storeItemListView.getTagCdCategory()
    subTagCdCategory = storeItemListView.getSubTagCdCategory()

    // Runs alongside the item request; its result only sets the day count on the view.
    storeUseCase.getIniKey(Constants.EsSymtemIniKey.WEB_SYOHIN_NEW.rawValue, GetIniKeySubscriber())

    val categorySelected = cdCategory
    val intCdCategory = categorySelected?.toInt()

    val cdSyohin = myHistoryPrivilege?.cd_syohin
    val cdSku = myHistoryPrivilege?.cd_sku

    // A history privilege carrying either code takes priority, and the view's category selection
    // is ignored for this first load; otherwise the saved history photo data is cleared first.
    if (cdSyohin != null || cdSku != null) {
      val firstGetCategoryItemListSubscriber = FirstGetCategoryItemListSubscriber()
      compositeDisposable.add(firstGetCategoryItemListSubscriber)
      storeItemListUseCase.getCategoryListForMyHistoryPhoto(cdSyohin, cdSku, firstGetCategoryItemListSubscriber)
    } else {
      myHistoryPhotoUseCase.clearData()
      // The category branch resets paging so that later fetchMoreItems calls continue from page 0
      // with LOADING_COUNT rows per page.
      if (intCdCategory != null) {
        page = FIRST_PAGE
        hasLoadMore = true
        cnt = LOADING_COUNT
        Log.d("StoreItemListPresenter", "not null intCdCategory")
        storeUseCase.getCategoryItemList(
          intCdCategory, page, cnt, cdBunrui?.toIntOrNull(), tagCdCategory?.toIntOrNull(), subTagCdCategory?.toIntOrNull(),
          FirstGetCategoryItemListSubscriber()
        )
      } else if (cdBunrui != null) {
        // The bunrui-only branch goes through getItemList, whose observer does not update
        // hasLoadMore.
        Log.d("StoreItemListPresenter", "null intCdCategory")
        storeUseCase.getItemList(
          cdBunrui!!, storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin,
          page, cnt, GetItemListSubscriber()
        )
      }
    }
    // Fetched on every non-early-return path; its success handler starts the postal code lookup.
    loginUseCase.fetchLoginUserAllInfo(LoginUserInfoSubscriber())
  }

  override val listDisplayFlag: Boolean
    get() = storeUseCase.listDisplayFlag

  override fun saveListDisplayFlag(isListDisplay: Boolean) {
    storeUseCase.saveListDisplayFlag(isListDisplay)
  }

  override fun getStoreInfo(): StoreInfo? {
    return storeUseCase.getStoreInfo()
  }

  override fun saveStoreInfo(storeInfo: StoreInfo) {
    storeUseCase.saveStoreInfo(storeInfo)
  }

  override fun saveCouponCode(couponCode: String) {
    couponUseCase.saveCouponCode(couponCode)
  }

  /**
   * Three independent requests, each filling one spinner through its own observer, so the spinners
   * may fill in any order.
   */
  override fun getSpinnerList() {
    storeUseCase.getPostCardBunruiList(GetPostcardBunruiListSubscriber(), cdCategory?.toInt())
    storeUseCase.getCategoryTagList(TagType.POSTCARD, null, GetCategoryTagListSubscriber())
    storeUseCase.getCategorySubTagList(TagType.POSTCARD, null, null, GetCategorySubTagListSubscriber())
  }

  /**
   * Overwrites every stored code and resets to page 0, so any later fetchMoreItems continues this
   * new selection instead of the one from start.
   */
  override fun getSelectedSpinnerItemList(cdCategory: String?, cdBunrui: String?, tagCdCategory: String?, subTagCdCategory: String?) {
    hasLoadMore = true
    this.page = 0
    this.tagCdCategory = tagCdCategory
    this.subTagCdCategory = subTagCdCategory
    this.cdCategory = cdCategory
    this.cdBunrui = cdBunrui
    val getCategoryItemListSubscriber = GetCategoryItemListSubscriber()
    compositeDisposable.add(getCategoryItemListSubscriber)
    storeUseCase.getCategoryItemList(
      cdCategory?.toIntOrNull() ?: 0, this.page, this.cnt, cdBunrui?.toIntOrNull(), tagCdCategory?.toIntOrNull(), subTagCdCategory?.toIntOrNull(),
      getCategoryItemListSubscriber
    )
  }

  override fun fetchMoreItems() {
    // The page is raised before the request; GetMoreCategoryItemListSubscriber.onError rolls it
    // back, so a failed page 2 leaves page at 1 for the next try.
    page++
    val getMoreCategoryItemListSubscriber = GetMoreCategoryItemListSubscriber()
    compositeDisposable.add(getMoreCategoryItemListSubscriber)
    storeUseCase.getCategoryItemList(
      cdCategory?.toIntOrNull() ?: 0, page, cnt, cdBunrui?.toIntOrNull(), tagCdCategory?.toIntOrNull(),
      subTagCdCategory?.toIntOrNull(), getMoreCategoryItemListSubscriber
    )
  }

  /**
   * Positional copy from the category row type to the list row type; arguments must stay in the
   * constructor's parameter order, or values land in the wrong fields.
   */
  private fun getItemRowModelFromCategoryItemRowModel(categoryItemListRowModel: StoreCategoryItemListRowModel): StoreItemListRowModel {
    return StoreItemListRowModel(
      categoryItemListRowModel.isPostcard,
      categoryItemListRowModel.cdBunrui,
      categoryItemListRowModel.cdSyohin,
      categoryItemListRowModel.kjSyohin,
      categoryItemListRowModel.kjSyohinDisc,
      categoryItemListRowModel.kjYobi1,
      categoryItemListRowModel.cdThumFile,
      categoryItemListRowModel.mnBaikaZeinuki,
      categoryItemListRowModel.mnBaikaHyouji,
      categoryItemListRowModel.ymYukouStart,
      categoryItemListRowModel.sizeMnBaikaZeinuki,
      categoryItemListRowModel.sizeMnBaikaZeikomi,
      categoryItemListRowModel.kb_copyright,
      categoryItemListRowModel.kb_syosai,
      categoryItemListRowModel.kb_parts,
      categoryItemListRowModel.kbTamen,
      categoryItemListRowModel.mnBaikaTamen,
      categoryItemListRowModel.mnBaikaTamenZeikomi,
      categoryItemListRowModel.mnBaikaHyoujiZeinuki,
      categoryItemListRowModel.mnBaikaHyoujiZeikomi,
      categoryItemListRowModel.selectImageType,
      categoryItemListRowModel.bunrui,
      categoryItemListRowModel.cdSize,
      categoryItemListRowModel.flFavorite,
      categoryItemListRowModel.kjHinban
    )
  }

  /**
   * Second half of the postal code chain: a code list result may trigger the message request, and
   * a message result is passed to the view; other parameters are ignored.
   */
  private fun handleGetSystemDataSuccess(systemDataModel: SystemDataModel, systemDataParams: SystemDataParams) {
    when (systemDataParams) {
      SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE -> {
        storeItemListView.setHokkaidoOkinawaMessage(systemDataModel.result)
      }
      SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE -> {
        // The message is fetched only when the user's postal code is in the comma separated list
        val hokkaidoOkinawaPostalCodes = systemDataModel.result.split(",")
        if (hokkaidoOkinawaPostalCodes.contains(noYubin1)) {
          systemDataUseCase.searchSystemData(SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE, GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE))
        }
      }
      else -> {
      }
    }
  }

  private fun handleLoginUserInfoResponse(userInfo: LoginUserAllInfo) {
    // noYubin1 must be set before the request, because the comparison in
    // handleGetSystemDataSuccess reads this field.
    noYubin1 = userInfo.noYubin1
    systemDataUseCase.searchSystemData(SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE, GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE))
  }

  override fun updateFavorite(cdUpdateFavorite: Int?, kbUpdate: Int, isPostCard: Boolean) {
    // The result is reported to the view only on completion; the fourth flag is always false from
    // this screen.
    favoriteListUseCase.updateFavorite(cdUpdateFavorite, kbUpdate, isPostCard, false, UpdateFavoriteSubscriber())
  }

  override fun cacheCategorySelected(categoryItem: StoreItemListRowModel) {
    val gson = Gson()
    // The selected row is serialized with Gson, and the use case stores only the JSON string.
    val jsCategorySelected = gson.toJson(categoryItem)
    storeUseCase.cacheCategoryItemSelected(jsCategorySelected)
  }

  override fun getCategoryTagList(cdBunrui: Int?) {
    storeUseCase.getCategoryTagList(TagType.POSTCARD, cdBunrui, GetCategoryTagListSubscriber())
  }

  override fun getCategorySubTagList(cdCategory: Int?, cdBunrui: Int?) {
    storeUseCase.getCategorySubTagList(TagType.POSTCARD, cdCategory, cdBunrui, GetCategorySubTagListSubscriber())
  }

  override fun hasLoadMore(): Boolean = hasLoadMore

  override fun getStateShowDialogFavorite(): Boolean = favoriteListUseCase.getStateShowDialogFavorite()

  override fun saveStateShowDialogFavorite(isShow: Boolean) = favoriteListUseCase.saveStateShowDialogFavorite(isShow)

  override fun stop() {
    // clear() disposes the added observers but keeps the composite usable, so the screen can start
    // again later.
    compositeDisposable.clear()
  }

  /**
   * The no-argument start does nothing; loading happens in the overload that takes a
   * MyHistoryPrivilege.
   */
  override fun start() {}

  inner class GetPostcardBunruiListSubscriber : DisposableSingleObserver<StorePostCardBunruiListModel>() {
    override fun onSuccess(posts: StorePostCardBunruiListModel) {
      Log.d(this.javaClass.simpleName, "onSuccess")
      // The list starts with a code-0 entry that stands for no filter; a null kjBunrui is shown as
      // empty text.
      val bunruiList = mutableListOf<Pair<Int?, String>>(0 to "すべて")
      posts.storePostCardBunruiList.forEach {
        bunruiList.add(it.cdBunrui to (it.kjBunrui ?: ""))
      }
      storeItemListView.setSpinnerPurpose(bunruiList.toList())
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.simpleName, exception.toString())
      storeItemListView.showFailedApiModal(exception)
    }

  }

  inner class GetCategoryTagListSubscriber : DisposableSingleObserver<List<CategoryTag>>() {
    override fun onSuccess(t: List<CategoryTag>) {
      Log.d(this.javaClass.simpleName, "onSuccess")
      // Same shape as the bunrui spinner: a code-0 entry first, followed by one pair per tag.
      val tagList = mutableListOf(0 to "すべて")
      t.forEach {
        tagList.add(it.cdCategory to it.kjCategory)
      }
      storeItemListView.setSpinnerDesign(tagList.toList())
    }

    override fun onError(e: Throwable) {
      Log.e(this.javaClass.simpleName, "onError")
      storeItemListView.showFailedApiModal(e)
    }

  }

  inner class GetCategorySubTagListSubscriber : DisposableSingleObserver<List<CategorySubTag>>() {
    override fun onSuccess(t: List<CategorySubTag>) {
      Log.d(this.javaClass.simpleName, "onSuccess")
      // Sub-tags follow the same code-0-first shape as the other spinners.
      val subTagList = mutableListOf(0 to "すべて")
      t.forEach {
        subTagList.add(it.cdCategory to it.kjCategory)
      }
      storeItemListView.setSpinnerDetails(subTagList.toList())
    }

    override fun onError(e: Throwable) {
      Log.e(this.javaClass.simpleName, "onError")
      storeItemListView.showFailedApiModal(e)
    }

  }

  inner class GetCategoryItemListSubscriber : DisposableSingleObserver<StoreCategoryItemListModel>() {
    override fun onSuccess(categoryItemListModel: StoreCategoryItemListModel) {
      val categoryItemList = categoryItemListModel.storeCategoryItemList
      // A full page means more may exist; the rows then replace the grid using the current list or
      // grid display flag.
      hasLoadMore = categoryItemList.size == LOADING_COUNT
      val itemList = ArrayList<StoreItemListRowModel>()
      categoryItemList.forEach {
        itemList.add(getItemRowModelFromCategoryItemRowModel(it))
      }
      storeItemListView.setStoreItemGridView(listDisplayFlag, itemList)

    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString(), exception)
      storeItemListView.showFailedApiModal(exception)
    }
  }

  inner class FirstGetCategoryItemListSubscriber : DisposableSingleObserver<StoreCategoryItemListModel>() {
    override fun onSuccess(model: StoreCategoryItemListModel) {
      val categoryItemList = model.storeCategoryItemList
      // Shared by the history-photo path and the category path of start; a null headerName is
      // shown as an empty title.
      hasLoadMore = categoryItemList.size == LOADING_COUNT
      val itemList = ArrayList<StoreItemListRowModel>()
      categoryItemList.forEach {
        itemList.add(getItemRowModelFromCategoryItemRowModel(it))
      }

      storeItemListView.firstSetStoreItemGridView(model.headerName ?: "", itemList)
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString(), exception)
      storeItemListView.showFailedApiModal(exception)
    }
  }

  inner class GetMoreCategoryItemListSubscriber : DisposableSingleObserver<StoreCategoryItemListModel>() {
    override fun onSuccess(categoryItemListModel: StoreCategoryItemListModel) {
      val categoryItemList = categoryItemListModel.storeCategoryItemList
      val itemList = ArrayList<StoreItemListRowModel>()
      categoryItemList.forEach {
        itemList.add(getItemRowModelFromCategoryItemRowModel(it))
      }
      // The rows are appended rather than replacing the grid, and the progress indicator is
      // stopped on both success and error.
      hasLoadMore = categoryItemList.size == LOADING_COUNT
      storeItemListView.setMoreStorePostCardGridView(itemList)
      storeItemListView.stopProgress()
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString(), exception)
      // Undoes the increment from fetchMoreItems so a retry requests the same page; page 0 is
      // never lowered.
      if (page > FIRST_PAGE) {
        page--
      }
      storeItemListView.showFailedApiModal(exception)
      storeItemListView.stopProgress()
    }
  }

  inner class GetItemListSubscriber : DisposableSingleObserver<StoreItemListModel>() {

    override fun onSuccess(model: StoreItemListModel) {
      // The rows already have the list row type, so they are passed on without conversion.
      storeItemListView.firstSetStoreItemGridView(model.headerName ?: "", model.storeItemList)
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString())
      storeItemListView.showFailedApiModal(exception)
    }
  }

  /**
   * Carries which parameter was requested, because the same observer type serves both steps of the
   * postal code chain.
   */
  inner class GetSystemDataSubscriber(val systemDataParams: SystemDataParams) : DisposableSingleObserver<SystemDataModel>() {
    override fun onSuccess(systemDataModel: SystemDataModel) {
      handleGetSystemDataSuccess(systemDataModel, systemDataParams)
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString())
      storeItemListView.showFailedApiModal(exception)
    }
  }

  inner class LoginUserInfoSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
    override fun onSuccess(userInfo: LoginUserAllInfo) {
      handleLoginUserInfoResponse(userInfo)
    }

    override fun onError(e: Throwable) {
      // A login info failure is only logged, so no modal is shown and the Hokkaido/Okinawa lookup
      // simply never starts.
      Log.e(this.javaClass.name, e.message, e)
    }
  }

  inner class UpdateFavoriteSubscriber : DisposableCompletableObserver() {
    override fun onComplete() {
      storeItemListView.onUpdateFavoriteSuccess()
    }

    override fun onError(e: Throwable) {
      Log.e(this.javaClass.name, e.toString(), e)
      storeItemListView.showFailedApiModal(e)
    }
  }

  inner class GetIniKeySubscriber : DisposableSingleObserver<String>() {
    override fun onSuccess(strNumberDay: String) {
      // An empty value is skipped; any other value is parsed as a whole number of days.
      if (strNumberDay.isNotEmpty()) {
        storeItemListView.setSpecifiedNumberOfDays(strNumberDay.toInt())
      }
    }

    override fun onError(exception: Throwable) {
      Log.e(this.javaClass.name, exception.toString())
      storeItemListView.showFailedApiModal(exception)
    }
  }

  companion object {
    /**
     * FIRST_PAGE is the starting page index, and LOADING_COUNT is the page size, which also serves
     * as the full-page test for hasLoadMore.
     */
    const val FIRST_PAGE = 0
    const val LOADING_COUNT = 20
  }
}
