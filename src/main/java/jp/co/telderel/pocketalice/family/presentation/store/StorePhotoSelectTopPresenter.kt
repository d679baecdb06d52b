/*
 * Runs the store photo selection screen. On start it loads the product detail and the page model
 * for the cart, merges the product images, and records which koma of each page already holds a
 * registered photo, so that the next button can be enabled or disabled. Each asynchronous result
 * arrives in an inner observer, which updates presenter state such as storeItemPageModel,
 * storeItemDetailModel and selectedCdKomaList and then calls back into the view. Picking a photo
 * passes through getMatchCdPtn, isKomaChanged and possibly getImageKomaChanged before the cart is
 * saved and the images are merged again. Most observers are kept in disposableList so that stop()
 * can dispose them.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel.Companion.isEqual
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter

/**
 * Presenter for the photo selection top screen. All view calls go through storePhotoSelectTopView,
 * and cart state is read and saved through storeUseCase.registerCartModel and
 * saveRegisterCartModel.
 */
class StorePhotoSelectTopPresenter @Inject constructor(
        val storePhotoSelectTopView: StorePhotoSelectTopContract.View,
        val storeUseCase: StoreUseCase,
        val registerCartModelUseCase: RegisterCartModelUseCase,
        val hareImageUseCase: HareImageUseCase,
        val keImageUseCase: KeImageUseCase,
        val imageMergeUseCase: ImageMergeUseCase,
        override val basePresenterUseCase: BasePresenterUseCase,
        val storePhotoSelectTopUseCase: StorePhotoSelectTopUseCase,
        val storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
        val photoSelectUseCase: PhotoSelectUseCase
) : BaseStoreFlowPresenter(storeUseCase), StorePhotoSelectTopContract.Presenter {
  /**
   * Subscriptions disposed by stop(). The three requests started in start() and the bitmap load in
   * getImageKomaChanged are not added here.
   */
  private val disposableList = mutableListOf<Disposable>()
  /**
   * Set only in handleGetItemPageSuccess. Until then, the ?. chains that read it do nothing or
   * yield null.
   */
  private var storeItemPageModel: StoreItemPageModel? = null
  /**
   * Set by GetProductItemDetail. getCdBunrui and isDesingSeal read its first syohin entry.
   */
  private var storeItemDetailModel: StoreItemDetailModel? = null
  private var hareImageList: List<HareImage>? = null
  /**
   * Key is noPage and value is the set of cdKoma that hold a registered photo. For example, photos
   * on page 1 koma 1 and 2 and on page 2 koma 1 give {1=[1, 2], 2=[1]}. Because the values are
   * sets, adding the same koma twice has no effect.
   */
  private var selectedCdKomaList = mutableMapOf<Int, MutableSet<Int>>()
  private var toriFileList: List<ToriFile>? = null
  /**
   * Written by doRemovePhotoKomaChanged and used once by doTrimmingNextImage, which resets it to
   * null.
   */
  private var trimmingInputModel: TrimmingInputModel? = null
  /**
   * Holds one slot per page, indexed noPage - 1. handleGetItemPageSuccess fills it with nulls,
   * getSelectedPagePtn writes to it, and getMatchCdPtn reads the cd_ptn of a slot.
   */
  private val listSelectedPagePtn = arrayListOf<StoreItemPagePagePtnModel?>()
  /**
   * Last pattern found by getSelectedPagePtn. saveSelectedPagePtnToRegisterCardModel copies it
   * into the cart.
   */
  private var selectedPagePtn: StoreItemPagePagePtnModel? = null
  /**
   * Refreshed on every checkEnabledNextButton call. isKomaChanged reads it, so it stays null until
   * that check has run.
   */
  private var pageList: ArrayList<StoreItemPagePageModel>?=null

  /**
   * 画像を格納するページ: ImageDirectionType
   */
  class Page(val kbHokos: List<ImageDirectionType>, val cdKomas: List<Int?>, val noPage: Int?)

  /**
   * Entry point. A cart with a non-empty product list, or with no cart or list at all, starts the
   * hare thumbnail request and the product detail and page request together.
   */
  override fun start() {
    val resModel = storeUseCase.registerCartModel
    /**
     * The == true test sends a null cart or a null list to the else branch. Only a non-null empty
     * syohin_list goes back to the item list.
     */
    if (resModel?.syohin_list?.isEmpty() == true) {
      storePhotoSelectTopView.showStoreItemListActivity()
    } else {
      // ハレの一覧の取得
      hareImageUseCase.getAllThumbnailsWithoutImageIfLoginUser(GetHareImageWithoutImageSubscriber())
      // 商品詳細の取得
      storePhotoSelectTopUseCase.getProductDetail(GetProductItemDetail(), GetItemPageSubscriber())
    }
  }

  /**
   * Parses cd_bunrui of the first syohin. Returns null when the detail has not arrived or
   * cd_bunrui is null. first() throws if syohin is an empty list.
   */
  private fun getCdBunrui(): Constants.PocketAliceSyohinBunruiCd? {
    return storeItemDetailModel?.result?.syohin?.first()?.cd_bunrui?.let {
      Constants.PocketAliceSyohinBunruiCd.fromString(it)
    }
  }

  /**
   * A missing detail or kb_syosai counts as 0 before it is passed to KbSyosai.of. That keeps the
   * result false while the detail is still loading.
   */
  private fun isDesingSeal(): Boolean {
    val kbSyosai = storeItemDetailModel?.result?.syohin?.first()?.kb_syosai?.toInt() ?: 0
    return (Constants.KbSyosai.of(kbSyosai) == Constants.KbSyosai.DesignSeal)
  }

  /**
   * A null model resets the stored thumbnail. A model missing either its name or its bitmap is
   * ignored without saving anything.
   */
  override fun saveThumbnailBitmap(thumbnailModel: ThumbnailModel?) {
    if (thumbnailModel == null) {
      // サムネイル未指定時はリセット
      imageMergeUseCase.resetThumbnail()
    } else {
      val thumbnailName = thumbnailModel.thumbnailName
      val thumbnailBitmap = thumbnailModel.bitmap
      if (thumbnailName != null && thumbnailBitmap != null) {
        imageMergeUseCase.saveThumbnail(thumbnailName, thumbnailBitmap)
      }
    }
  }

  /**
   * トリミングの対象となる写真があるか
   */
  override fun needsTrimming(noPage: Int): Boolean {
    // Throws StoreFlowNotFoundException before any page lookup when there is no cart or no
    // creation flow.
    val storeProductCreationFlow = storeUseCase.registerCartModel?.storeProductCreationFlow
            ?: throw StoreFlowNotFoundException()
    // first throws NoSuchElementException when the page list exists but no page has this number. A
    // null page model gives null here, so the method returns true.
    val pageInfo = storeItemPageModel?.result?.page?.first { page -> page.no_page?.toInt() == noPage }
    // Only pages with a kb_page that maps to neither the front nor the back cover follow
    // isExistTrimming. Covers, an unknown page and a missing kb_page all return true.
    return when {
      pageInfo != null && pageInfo.kb_page != null && // 表紙以外はフローの設定に従う
      Constants.KbPage.of(pageInfo.kb_page!!.toInt()) != Constants.KbPage.BackCover &&
              Constants.KbPage.of(pageInfo.kb_page!!.toInt()) != Constants.KbPage.FrontCover ->
        storeProductCreationFlow.isExistTrimming

      else -> true
    }
  }

  override fun setTorimmingFileList(toriFileList: List<ToriFile>) {
    this.toriFileList = toriFileList
  }

  /**
   * Reads through to storeUseCase on every access, so callers always see the cart currently stored
   * there.
   */
  override val registerCartModel: RegisterCartModel?
    get() = storeUseCase.registerCartModel


  /**
   * Clearing after disposing makes a second stop() do nothing and drops references to finished
   * observers.
   */
  override fun stop() {
    disposableList.forEach { it.dispose() }
    disposableList.clear()
  }

  /**
   * 既存のローカルモバイルポケット画像を合成します
   */
  override fun mergeProductImage() {
    // サムネイル版を合成
    val disposable = MergeProductImageSubscriber().also { disposableList.add(it) }
    val strategy = ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
    // Unlike the merge started in handleGetItemPageSuccess, this call passes a fourth argument,
    // true. Results go to a fresh MergeProductImageSubscriber, so its direction map starts empty.
    imageMergeUseCase.mergeProductImagesAndSaveRepository(disposable, null, strategy, true)
  }

  /**
   * Receives one Page per merged page in onNext. It records each page's directions, re-reads the
   * registered photos, and in onComplete loads a preview and builds the pager.
   */
  inner class MergeProductImageSubscriber : DisposableObserver<Page>() {
    /**
     * ページごとの画像の向きを格納する
     * key: noPage, value: cdKoma と ImageDirectionType の Map
     */
    private val hareImageByCdKomaMap = mutableMapOf<Int, Map<Int, ImageDirectionType>>()

    /**
     * Runs after every page has been emitted, so hareImageByCdKomaMap holds all pages of this
     * merge by the time the pager is built.
     */
    override fun onComplete() {
      // 合成後のプレビュー画像を取得
      val disposable = object : DisposableSingleObserver<List<OrderImage>>() {
        override fun onSuccess(images: List<OrderImage>) {
          images.firstOrNull()?.apply {
            storePhotoSelectTopView.getImagePreview(noPage, image)
          }
          storeItemPageModel?.apply {
            // Passes this subscriber's own direction map, keyed by noPage and then cdKoma,
            // together with the presenter-wide selectedCdKomaList.
            storePhotoSelectTopView.setImageViewPager(selectedCdKomaList, hareImageByCdKomaMap, this, isDesingSeal())
          }
        }

        override fun onError(e: Throwable) {
          // 生成に失敗しても処理は継続したい
          storeItemPageModel?.apply {
            // The pager is built on failure as well, without a preview, so the screen still shows
            // its pages.
            storePhotoSelectTopView.setImageViewPager(selectedCdKomaList, hareImageByCdKomaMap, this, isDesingSeal())
          }
        }
      }
      // Fetches the merged order images. Only the first image is shown as a preview, under that
      // image's noPage.
      storePurchaseConfirmUseCase.getOrderImageWithHareInfoKey()
              .subscribe(disposable)
      disposableList.add(disposable)
    }

    /**
     * Pairs kbHokos with cdKomas by index. For example, kbHokos [A, B] and cdKomas [3, 5] give
     * {3=A, 5=B}. cdKomas must be at least as long as kbHokos and hold no null at those indexes,
     * or an exception is thrown. A page with a null noPage is stored under page 1.
     */
    override fun onNext(page: Page) {
      // 取得してきたcdKomaからMapを作る
      val hareImageByCdKomaMap = page.kbHokos.mapIndexed { index, kbHoko ->
        page.cdKomas[index]?.let { cdKoma ->
          cdKoma to kbHoko
        } ?: throw IllegalStateException("cdKomaが取得できませんでした")
      }.toMap()
      // ページ番号ごとに格納する
      this.hareImageByCdKomaMap[page.noPage
              ?: 1] = hareImageByCdKomaMap

      // Re-reads the registered photos after each page and adds their koma to selectedCdKomaList.
      // Nothing is removed here, so stale koma stay until doRemovePhotoKomaChanged clears the
      // page.
      setSelectedKomaNo(storePhotoSelectTopUseCase.getRegisterPhotos())
    }

    /**
     * Logs the error and shows the failure modal. No pager is built on this path.
     */
    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * start launches this request alongside the page request. If the page result is handled first,
   * checkEnabledNextButton runs while storeItemDetailModel is still null.
   */
  inner class GetProductItemDetail : DisposableSingleObserver<StoreItemDetailModel>() {
    override fun onSuccess(t: StoreItemDetailModel) {
      showTitle(t)
      storeItemDetailModel = t
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }
  /**
   * For postcards, the title is the first size's kj_size; otherwise it is the first syohin's
   * kj_syohin. A null title leaves the header unchanged.
   */
  private fun showTitle(t: StoreItemDetailModel) {
    val title = if (storePhotoSelectTopUseCase.isPostCard()) {
      t.result?.size?.first()?.kj_size
    } else {
      t.result?.syohin?.first()?.kj_syohin
    }
    title?.apply {
      storePhotoSelectTopView.showHeaderTitle(this)
    }
  }

  inner class GetItemPageSubscriber : DisposableSingleObserver<StoreItemPageModel>() {
    override fun onSuccess(t: StoreItemPageModel) {
      handleGetItemPageSuccess(t)
    }

    override fun onError(exception: Throwable) {
      Log.e(javaClass.name, exception.toString(), exception)
      storePhotoSelectTopView.showFailedApiModal(exception)
    }
  }

  /**
   * Stores the page model and gives listSelectedPagePtn one null slot per page. For example, three
   * pages give [null, null, null]. addAll appends, so a second success would make the list longer.
   */
  private fun handleGetItemPageSuccess(t: StoreItemPageModel) {
    storeItemPageModel = t
    val pageModelList = t.result?.page ?: emptyList()
    listSelectedPagePtn.addAll(pageModelList.map { null })
    // 商品画像の合成
    val disposable = MergeProductImageSubscriber().also { disposableList.add(it) }
    val strategy = ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
    // The merge results feed MergeProductImageSubscriber, whose onNext fills selectedCdKomaList
    // through setSelectedKomaNo.
    imageMergeUseCase.mergeProductImagesAndSaveRepository(disposable, null, strategy)
    // If no koma has been recorded yet, this disables the next button. setSelectedKomaNo calls it
    // again as merge pages arrive.
    checkEnabledNextButton()
    storePhotoSelectTopView.harekeCollaboDiscriptionShow(t.result?.page)
  }

  /**
   * Enables the button first, then disables it if no photo is set at all or if any page holds
   * fewer photos than its minimum. For example, with minimums of 2 and 1 and selections {1=[1,
   * 2]}, the sum is 2 and page 1 passes, but page 2 has 0 of 1, so the button is disabled.
   */
  override fun checkEnabledNextButton() {
    pageList = storeItemPageModel?.result?.page
    storePhotoSelectTopView.isEnabledNextButton(true)
    // ページごとの選択済み写真数
    val selectedCdKomaListElements = selectedCdKomaList.map { it.value.size }
    val sum = selectedCdKomaListElements.sum()
    // 写真が0枚の場合は次へボタンを無効にしてreturn
    if (sum==0){
      storePhotoSelectTopView.isEnabledNextButton(false)
      return
    }

    // The bare return inside the lambda leaves checkEnabledNextButton itself. Checking stops at
    // the first page with a null no_page, and the button keeps whatever state it has reached.
    pageList?.forEach { pageModel ->
      if(pageModel.no_page==null) return
      val setPhotoNum = getSetPhotoCount(pageModel.no_page.toInt()) ?: 0
      // Uses the pattern of the photo registered on this page in the cart, or else the page's
      // first pattern.
      val cdPtn = getCdPtn(pageModel.no_page.toInt()) ?: pageModel.ptn?.firstOrNull()?.cd_ptn?.toInt()
      // A design seal needs one photo on every page. Otherwise the minimum comes from
      // getQnSetteisuMin, or is 0 when cd_bunrui is unknown, in which case the page never blocks
      // the button.
      val minPhotoNum = if(isDesingSeal()){1}else{
        var tmp = 0
        getCdBunrui()?.apply {
          tmp = storeUseCase.getQnSetteisuMin(pageModel,this,cdPtn)
        }
        tmp
      }
      if (setPhotoNum < minPhotoNum) {
        storePhotoSelectTopView.isEnabledNextButton(false)
      }
    }
  }

  /**
   * Returns null for a page with no entry, which the caller treats as 0.
   */
  private fun getSetPhotoCount(page: Int): Int? {
    return selectedCdKomaList[page]?.size
  }

  /**
   * Looks only at the first syohin. first() throws if syohin_list is empty. Returns null when no
   * photo is registered on that page.
   */
  override fun getCdPtn(noPage: Int): Int? {
    val registerPhoto = storeUseCase.registerCartModel
            ?.syohin_list?.first()?.photo_list?.find { it.no_page == noPage }
    return registerPhoto?.cd_ptn?.value
  }

  /**
   * Pages are matched by comparing no_page as text. The bare return ends the whole loop at the
   * first photo whose page is unknown, and checkEnabledNextButton is then skipped.
   */
  private fun setSelectedKomaNo(registerPhotos: List<Photo>) {
    for (registerPhoto in registerPhotos) {
      val pageInfo = storeItemPageModel?.result?.page
              ?.firstOrNull { page -> page.no_page == registerPhoto.no_page?.toString() }
      if (pageInfo == null || pageInfo.no_page == null) return
      if (selectedCdKomaList[pageInfo.no_page.toInt()] == null) {
        //selectedCdKomaListにKeyがページ数，Valueがセットされたコマ番号の形で格納します．
        val set = mutableSetOf<Int>()
        selectedCdKomaList[pageInfo.no_page.toInt()] = set
      }

      //写真のcdPtnマッチしているpatternからkomaを取り出す
      val koma = if (Photo.CdPtn.isExistValue(registerPhoto.cd_ptn)) {
        pageInfo.ptn?.find { Photo.CdPtn(it.cd_ptn?.toInt()) == registerPhoto.cd_ptn }?.koma
      } else {
        pageInfo.koma
      }

      // Only a cdKoma that exists in that koma list is added, so photos pointing at unknown koma
      // are dropped.
      koma
              ?.filter { it.cd_koma == registerPhoto.cd_koma?.toString() }
              ?.firstOrNull()
              ?.cd_koma?.toInt()
              ?.let { cdKoma ->
                selectedCdKomaList[pageInfo.no_page.toInt()]?.add(cdKoma)
              }
    }
    checkEnabledNextButton()
  }

  inner class GetHareImageWithoutImageSubscriber
    : DisposableSingleObserver<List<HareImage>>() {
    override fun onSuccess(t: List<HareImage>) {
      hareImageList = t
    }

    override fun onError(exception: Throwable) {
      Log.e(javaClass.name, exception.toString(), exception)
      storePhotoSelectTopView.showFailedApiModal(exception)
    }
  }

  override fun getPreView(pictureId: String, subscriber: SingleObserver<HareImage>) {
    hareImageUseCase.getPreviewHareImageFromThumbnailPictureId(pictureId, subscriber)
  }

  override fun saveOrderItemImage(orderItemImage: OrderItemImage) {
    imageMergeUseCase.saveOrderItemImage(orderItemImage)
  }

  override fun getHareKigen(): Date {
    return basePresenterUseCase.getYmHareKigen()
  }

  override fun showPhotoSelectModal(noPage: Int, cdKoma: Int) {
    val disposable = LoadShowPhotoSelectDataForPhotoSelectSubscriber().also { disposableList.add(it) }
    storePhotoSelectTopUseCase.loadShowPhotoSelectData(noPage, cdKoma, disposable)
  }

  /**
   * Clears photosSelected and refills it with the cart photos that a switch to newCdPtn would
   * displace. Returns TYPE_NONE when there is no cart, the pattern is unchanged, or no page or
   * pattern matches.
   */
  override fun isKomaChanged(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, newCdPtn: Int?): PhotoSelectCheckResultReturnType {
    var result: PhotoSelectCheckResultReturnType = PhotoSelectCheckResultReturnType.TYPE_NONE
    photosSelected.clear()
    val registerCartModel = storeUseCase.registerCartModel ?: return result
    val photo = registerCartModel.syohin_list.firstOrNull()
            ?.photo_list
            ?.firstOrNull { it.no_page == noPage }
            ?.cd_ptn?.value
    // Here photo is the cd_ptn value registered for this page, not a Photo object.
    if (photo != null) {
      pageList?.let { pageList ->
        pageList.firstOrNull { it.no_page == noPage.toString() }
                ?.apply {
                  ptn?.firstOrNull { it.cd_ptn == photo.toString() }
                          ?.let { ptnModel ->
                            // 今の選択と違う時だけ，画像取得
                            if (ptnModel.cd_ptn?.toInt() != newCdPtn) {
                              val pageKomaList = ptnModel.koma
                              // Reads the koma of the new pattern from the presenter's pageList,
                              // which holds the same pages as the local pageList.
                              val registerPhoto = this@StorePhotoSelectTopPresenter.pageList
                                      ?.firstOrNull { it.no_page?.toInt() == noPage }
                                      ?.ptn?.firstOrNull { it.cd_ptn?.toInt() == newCdPtn }
                                      ?.koma
                              // Skips the koma being replaced, because that photo is overwritten
                              // anyway.
                              pageKomaList?.forEach { pageKoma ->
                                if (pageKoma.cd_koma?.toInt() == cdKoma) return@forEach
                                val registerPhotoKoma = registerPhoto?.firstOrNull { registerKoma ->
                                  registerKoma.cd_koma == pageKoma.cd_koma
                                }
                                // A koma that is not isEqual to the same-numbered koma of the new
                                // pattern loses its photo, if one is registered at that koma on
                                // this page.
                                if (!pageKoma.isEqual(registerPhotoKoma)) {
                                  registerCartModel.syohin_list.firstOrNull()
                                          ?.photo_list
                                          ?.firstOrNull {
                                            return@firstOrNull it.cd_koma == pageKoma.cd_koma?.toInt() &&
                                                    it.no_page == noPage
                                          }?.let { changedPhoto -> photosSelected.add(changedPhoto) }
                                }
                              }
                              // No displaced photo means a silent pattern change; any displaced
                              // photo needs the removal flow.
                              if (photosSelected.isEmpty()) {
                                result = PhotoSelectCheckResultReturnType.TYPE_CHANGE_PAGE_PATTERN_NO_REMOVE
                              } else {
                                result = PhotoSelectCheckResultReturnType.TYPE_CHANGE_PAGE_PATTERN_REMOVE
                              }
                            }
                          }
                }
      }
    } else {
      // 空の場合はtemplateをとってくる
      pageList?.let { pageList ->
        pageList.firstOrNull { it.no_page == noPage.toString() }
                ?.apply {
                  // With no registered pattern, the page's first pattern is treated as current,
                  // and any other newCdPtn counts as a pattern change with nothing to remove.
                  ptn?.firstOrNull()
                          ?.let { ptnModel ->
                            if (ptnModel.cd_ptn != newCdPtn.toString()) {
                              result = PhotoSelectCheckResultReturnType.TYPE_CHANGE_PAGE_PATTERN_NO_REMOVE
                            }
                          }
                }
      }
    }
    return result
  }

  /**
   * Asks photoSelectUseCase for the pattern that fits the chosen photo. It passes the pattern
   * previously chosen for this page, or null when that slot is empty or out of range.
   */
  override fun getMatchCdPtn(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, imageInfoId: String, imageType: ImageInfo.ImageType) {
    val disposable = object : DisposableSingleObserver<Int>() {
      override fun onSuccess(newCdPtn: Int) {
        // TYPE_NONE goes on to trimming. TYPE_CHANGE_PAGE_PATTERN_REMOVE loads the displaced
        // photos for confirmation. TYPE_CHANGE_PAGE_PATTERN_NO_REMOVE only shows an alert.
        val result = isKomaChanged(cdSyohin, cdSize, noPage, cdKoma, newCdPtn)
        when (result) {
          PhotoSelectCheckResultReturnType.TYPE_NONE -> {
            storePhotoSelectTopView.transitionTrimmingIfNeeded(
                    cdSyohin, cdSize, noPage, cdKoma, newCdPtn, imageInfoId, imageType)
          }
          PhotoSelectCheckResultReturnType.TYPE_CHANGE_PAGE_PATTERN_REMOVE -> {
            getImageKomaChanged(cdSyohin, cdSize, noPage, cdKoma, imageInfoId, imageType, newCdPtn)
          }
          PhotoSelectCheckResultReturnType.TYPE_CHANGE_PAGE_PATTERN_NO_REMOVE -> {
            storePhotoSelectTopView.showAlertPatternChanged(cdSyohin, cdSize, noPage, cdKoma, newCdPtn, imageInfoId, imageType)
          }
        }
      }

      override fun onError(e: Throwable) {
        Log.e(this::class.simpleName, e.message, e)
        storePhotoSelectTopView.showFailedApiModal(e)
      }
    }
    disposableList.add(disposable)

    // The work runs on a new thread, and results are delivered on the main thread, where the view
    // is touched.
    photoSelectUseCase.getMatchCdPtn(cdSyohin, cdSize, noPage, cdKoma, imageInfoId, imageType, listSelectedPagePtn.getOrNull(noPage - 1)?.cd_ptn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(disposable)
  }

  /**
   * Searches only the first page whose kb_page is "0". If no pattern matches, nothing changes. The
   * slot update is skipped when noPage exceeds the list size, but the cart is saved in either
   * case.
   */
  override fun getSelectedPagePtn(cdPtn: Int, noPage: Int) {
    storeItemPageModel?.let { pageModel ->
      // kb_pageが"0"のページから一致するパターンを探す
      selectedPagePtn = pageModel.result?.page
              ?.firstOrNull { it.kb_page == "0" }
              ?.ptn?.firstOrNull { it.cd_ptn?.toIntOrNull() == cdPtn }
      selectedPagePtn?.let { pagePtn ->
        if (noPage <= listSelectedPagePtn.size) {
          listSelectedPagePtn[noPage - 1] = pagePtn
        }
        saveSelectedPagePtnToRegisterCardModel()
      }
    }
  }

  /**
   * Filled by isKomaChanged, read by getImageKomaChanged, and emptied by doRemovePhotoKomaChanged.
   */
  private var photosSelected: MutableList<Photo> = mutableListOf()

  /**
   * Loads bitmaps of the photos about to be removed. If the user has turned off the alert, removal
   * happens at once; otherwise the confirm dialog shows them, and ticking its check box stores
   * that choice.
   */
  private fun getImageKomaChanged(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, imageInfoId: String, imageType: ImageInfo.ImageType, newCdPtn: Int) {
    val disposable = object : DisposableSingleObserver<List<Bitmap>>() {
      override fun onSuccess(getImageBitmaps: List<Bitmap>) {
        if (sharedPreferencesRepository?.isNotShowAlertChangePatternRemoveImage() == true) {
          doRemovePhotoKomaChanged(cdSyohin, cdSize, noPage, cdKoma, imageInfoId, imageType, newCdPtn)
        } else {
          storePhotoSelectTopView.showConfirmDelete(getImageBitmaps as ArrayList<Bitmap>) { _, isCheck ->
            if (isCheck) {
              sharedPreferencesRepository?.saveNotShowAlertChangePatternRemoveImage()
            }
            doRemovePhotoKomaChanged(cdSyohin, cdSize, noPage, cdKoma, imageInfoId, imageType, newCdPtn)
          }
        }
      }

      override fun onError(e: Throwable) {
        storePhotoSelectTopView.showFailedApiModal(e)
      }
    }
    imageMergeUseCase.getImageBitmaps(photosSelected)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(disposable)
  }

  /**
   * Removes the displaced photos from the first syohin's photo_list and saves the cart. It then
   * stores the trimming input before re-merging, so that doTrimmingNextImage can resume with the
   * new pattern.
   */
  fun doRemovePhotoKomaChanged(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, imageInfoId: String, imageType: ImageInfo.ImageType, cdPtn: Int) {
    storeUseCase.registerCartModel?.let { registerCartModel ->
      if (!photosSelected.isEmpty()) {
        registerCartModel.syohin_list.firstOrNull()
                ?.photo_list?.toMutableList()
                ?.apply { removeAll(photosSelected) }
                ?.let { changedList ->
                  registerCartModel.syohin_list.firstOrNull()?.photo_list = changedList.toList()
                  // Clears every koma of the page, not only the removed ones. The merge that
                  // follows re-adds the remaining koma through setSelectedKomaNo.
                  selectedCdKomaList[noPage]?.clear()
                }
        storeUseCase.saveRegisterCartModel(registerCartModel)
      }
    }
    photosSelected.clear()
    trimmingInputModel = TrimmingInputModel(cdSyohin, cdSize, noPage, cdKoma, cdPtn, imageInfoId, imageType)
    mergeProductImage()
  }

  /**
   * Does nothing when there is no cart. Otherwise it overwrites the cart's selectedPagePtn,
   * including with null.
   */
  override fun saveSelectedPagePtnToRegisterCardModel() {
    storeUseCase.registerCartModel?.let {
      it.selectedPagePtn = selectedPagePtn
      storeUseCase.saveRegisterCartModel(it)
    }
  }

  override fun showTrimmingActivity(noPage: Int, cdKoma: Int) {
    val disposable = LoadShowTrimmingNeededDataSubscriber().also { disposableList.add(it) }
    storePhotoSelectTopUseCase.loadShowTrimmingNeededData(noPage, cdKoma, disposable)
  }

  /**
   * Chains three steps: an availability check, saving the image, then loading the modal data. The
   * chain ends in view.onSelectHareImage, or in an alert if the image is unavailable.
   */
  override fun fetchOnSelectHareInfoDataForKeImage(cdKoma: Int, noPage: Int, keImage: JpegImage,
                                                   fileName: String) {
    val imageInfo = KeImage(keImage, fileName)
    val disposable = IsNotAvailableKeImageSubscriber(imageInfo, cdKoma, noPage).also { disposableList.add(it) }
    keImageUseCase.isAvailableKeImage(imageInfo).subscribe(disposable)
  }

  /**
   * Saves the selected photo and, on completion, re-merges the product images so the preview
   * reflects it.
   */
  override fun saveRegisterCartModel(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, cdPtn: Int?,
                                     imageInfoId: String, imageInfoTypeId: Int, trimmedModel: TrimmedModel?) {
    val disposable = SaveSelectedPhotoToRegisterCartSubscriber().also { disposableList.add(it) }
    registerCartModelUseCase.saveSelectedPhotoToRegisterCartModel(cdSyohin, cdSize, noPage, cdKoma, cdPtn, imageInfoId,
            imageInfoTypeId, trimmedModel, disposable)
  }

  override fun getOrderItemImage(noPage: Int): Single<OrderImage> {
    return storePurchaseConfirmUseCase.getOrderImage(noPage)
  }

  /**
   * One-shot: the stored input is cleared after use, so a second call does nothing.
   */
  override fun doTrimmingNextImage() {
    trimmingInputModel?.let {
      // 次にトリミングの必要がある写真をトリミングする
      storePhotoSelectTopView.transitionTrimmingIfNeeded(it.cdSyohin, it.cdSize, it.noPage,
              it.cdKoma, it.cdPtn, it.imageInfoId, it.imageType)
      trimmingInputModel = null
    }
  }

  override fun saveShowAcceptChangeDialog(isShow: Boolean) {
    sharedPreferencesRepository?.saveShowAcceptChangeDialog(isShow)
  }

  /**
   * Returns false when no preferences repository is available, which means the dialog is shown.
   */
  override fun isNotShowAcceptChangeDialog(): Boolean {
    return sharedPreferencesRepository?.isNotShowAcceptChangeDialog() ?: false
  }

  inner class LoadShowPhotoSelectDataForPhotoSelectSubscriber
    : DisposableSingleObserver<StorePhotoSelectTopActivity.ShowPhotoSelectModalModel>() {
    override fun onSuccess(t: StorePhotoSelectTopActivity.ShowPhotoSelectModalModel) {
      storePhotoSelectTopView.showPhotoSelectModal(t)
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * Turns the loaded modal data into an onSelectHareImage call that carries the ke image's id and
   * type.
   */
  private inner class LoadShowPhotoSelectDataForKeImageSubscriber(val imageInfo: ImageInfo)
    : DisposableSingleObserver<StorePhotoSelectTopActivity.ShowPhotoSelectModalModel>() {
    override fun onSuccess(result: StorePhotoSelectTopActivity.ShowPhotoSelectModalModel) {
      storePhotoSelectTopView.onSelectHareImage(result.cdSyohin, result.cdSize,
              result.noPage, result.cdKoma, result.cdPtn, imageInfo.id, imageInfo.imageType)
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * After the ke image is saved, loads the modal data for the same page and koma.
   */
  private inner class SaveKeImageSubscriber(val cdKoma: Int, val noPage: Int, val imageInfo: ImageInfo)
    : DisposableCompletableObserver() {
    override fun onComplete() {
      val disposable = LoadShowPhotoSelectDataForKeImageSubscriber(imageInfo).also { disposableList.add(it) }
      storePhotoSelectTopUseCase.loadShowPhotoSelectData(noPage, cdKoma, disposable)
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * An Unavailable result shows the threshold alert and stops the chain; any other result saves
   * the image.
   */
  inner class IsNotAvailableKeImageSubscriber(val imageInfo: KeImage,
                                              val cdKoma: Int,
                                              val noPage: Int)
    : DisposableSingleObserver<KeImage.Companion.AvailableResult>() {
    override fun onSuccess(availableResult: KeImage.Companion.AvailableResult) {
      if (availableResult is KeImage.Companion.Unavailable) {
        // 選択不可の画像：警告を表示
        storePhotoSelectTopView.showNotSelectableKeImageAlert(availableResult.thresholdCheckParameter)
      } else {
        // 写真のバッファ処理
        val disposable = SaveKeImageSubscriber(cdKoma, noPage, imageInfo).also { disposableList.add(it) }
        keImageUseCase.saveKeImage(imageInfo).subscribe(disposable)
      }
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * Re-merges after the cart save completes. mergeProductImage then drives the preview and pager
   * refresh.
   */
  inner class SaveSelectedPhotoToRegisterCartSubscriber : DisposableCompletableObserver() {
    override fun onComplete() {
      // 合成！
      mergeProductImage()
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  inner class LoadShowTrimmingNeededDataSubscriber : DisposableSingleObserver<StorePhotoSelectTopActivity.ShowTrimmingModel>() {
    override fun onSuccess(result: StorePhotoSelectTopActivity.ShowTrimmingModel) {
      storePhotoSelectTopView.showTrimmingActivity(result)
    }

    override fun onError(e: Throwable) {
      Log.e(this::class.simpleName, e.message, e)
      storePhotoSelectTopView.showFailedApiModal(e)
    }
  }

  /**
   * Arguments saved by doRemovePhotoKomaChanged so that doTrimmingNextImage can call
   * transitionTrimmingIfNeeded later.
   */
  inner class TrimmingInputModel(val cdSyohin: Int, val cdSize: Int?, val noPage: Int,
                                 val cdKoma: Int, val cdPtn: Int,
                                 val imageInfoId: String,
                                 val imageType: ImageInfo.ImageType
  )
}
