/*
 * Drives the photo-album edit screen of the store flow. start loads the product detail, then the
 * page detail, and from them gets the minimum and maximum photo-slot counts. A maximum of one
 * switches to the single-image layout; any other value builds a list of empty slots, shown two per
 * page, which saved images then fill in. Edits save, delete and renumber photos in the cart model
 * held by storeUseCase and redraw the grid. Every subscription goes into disposableList, which
 * stop disposes, and paging only makes sense after the start chain has set the counts.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumEditRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter
import jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm.PurchaseConfirmScaleupStrategy

class StorePhotoAlbumEditPresenter @Inject constructor(
    val storePhotoAlbumEditView: StorePhotoAlbumEditContract.View,
    val storeUseCase: StoreUseCase,
    val hareImageUseCase: HareImageUseCase,
    val registerCartModelUseCase: RegisterCartModelUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    val storePhotoAlbumEditUseCase: StorePhotoAlbumEditUseCase,
    private val imageMergeUseCase: ImageMergeUseCase
) : BaseStoreFlowPresenter(storeUseCase), StorePhotoAlbumEditContract.Presenter {

    /**
     * Slot limits set in GetItemPageDetailSubscriber, both 0 when no standard page or cdBunrui is
     * found; the minimum gates the "Next" button, the maximum sizes list.
     */
    private var qnSetteisuMin: Int = 0
    private var qnSetteisuMax: Int = 0
    /**
     * One-based page index; numberOfPage is ceil(list.size / 2), because each page shows two rows.
     */
    var currentPage: Int = 0
    var numberOfPage: Int = 0
    private var cdBunrui: Constants.PocketAliceSyohinBunruiCd? = null
    private var storeItemDetailModel: StoreItemDetailModel? = null
    private var thumbnailModel: ThumbnailModel? = null
    /**
     * Holds every subscription this presenter starts so that stop can cancel all pending callbacks
     * at once.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()
    private val pageFormat: String = "%d / %d"
    /**
     * One row per slot, where index i holds slot number i + 1, which matches the cart photo's
     * cd_koma.
     */
    var list: ArrayList<StoreAlbumEditRowModel> = arrayListOf()

    /**
     * Entry point: the detail result triggers the page-detail request, which in turn sets up the
     * layout.
     */
    override fun start() {
        GetItemDetailSubscriber().also {
            disposableList.add(it)
            storePhotoAlbumEditUseCase.getProductDetail(it)
        }
    }

    // 1ページあたり2件ずつ表示する
    private fun getCurrentPageData(currentPage: Int): java.util.ArrayList<StoreAlbumEditRowModel> {
        // Page 3 gives firstIndex 4, so rows 4 and 5; an odd-sized last page yields a single row,
        // and a page past the end yields an empty list.
        val firstIndex: Int = (currentPage - 1) * 2
        val row1: StoreAlbumEditRowModel = this.list.getOrNull(firstIndex) ?: return arrayListOf()
        val row2: StoreAlbumEditRowModel? = this.list.getOrNull(firstIndex + 1)
        return row2?.let { arrayListOf(row1, it) } ?: arrayListOf(row1)
    }

    private fun setGridViewAndPageText() {
        // Prev is shown from page 2 on, and Next on every page except the last.
        storePhotoAlbumEditView.setIsVisiblePrevPageButton(this.currentPage > 1)
        storePhotoAlbumEditView.setIsVisibleNextPageButton(this.currentPage != this.numberOfPage)

        var countHareImages = 0
        // Counts filled slots across all pages, not just the visible one.
        this.list.forEach { storeAlbumEditRowModel-> if ((storeAlbumEditRowModel.hasData)) countHareImages++ }
        // 「次へ」ボタンの状態を更新する。
        storePhotoAlbumEditView.setIsEnabledNextButton(countHareImages >= qnSetteisuMin)

        storePhotoAlbumEditView.setStoreItemGridView(getCurrentPageData(this.currentPage))
        storePhotoAlbumEditView.setPageText(this.pageFormat.format(this.currentPage, this.numberOfPage))
    }

    override fun tapNextPageButton() {
        // The guard keeps currentPage within 1..numberOfPage, so repeated taps do nothing at the
        // ends.
        if (this.currentPage >= this.numberOfPage) {
            return
        }
        this.currentPage++
        setGridViewAndPageText()
    }

    override fun tapPrevPageButton() {
        if (this.currentPage <= 1) {
            return
        }
        this.currentPage--
        setGridViewAndPageText()
    }

    override fun stop() {
        // Cleared after disposing, so a later start begins with an empty list instead of
        // re-disposing finished observers.
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    override fun getPreView(pictureId: String, subscriber: SingleObserver<HareImage>) {
        hareImageUseCase.getPreviewHareImageFromThumbnailPictureId(pictureId, subscriber)
    }

    /**
     * Chains the cart save to a thumbnail lookup for the same slot; on failure only the error
     * modal is shown and nothing is retried.
     */
    inner class SaveSelectedPhotoToRegisterCartModel(val noPage: Int, val cdKoma: Int, val cdPtn: Int?): DisposableCompletableObserver() {
        override fun onComplete() {
            getHareImage(this.noPage, this.cdKoma, this.cdPtn)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    /**
     * Saves the chosen photo into the cart model as a HARE image, then
     * SaveSelectedPhotoToRegisterCartModel fetches its thumbnail id for slot cdKoma.
     */
    override fun saveRegisterCartModel(cdSyohin: Int, cdSize: Int?, noPage: Int, cdKoma: Int, cdPtn: Int?, hareImageId: String) {
        val subscriber = SaveSelectedPhotoToRegisterCartModel(noPage, cdKoma, cdPtn)
        disposableList.add(subscriber)
        registerCartModelUseCase.saveSelectedPhotoToRegisterCartModel(
            cdSyohin,
            cdSize,
            noPage,
            cdKoma,
            cdPtn,
            hareImageId,
            ImageInfo.ImageType.HARE.value,
            null,
            subscriber
        )
    }

    private fun setInitShowData() {
        // The pager is needed only when slots don't fit on one two-row page.
        storePhotoAlbumEditView.setIsVisiblePager(qnSetteisuMax > 2)
        list.clear()
        // With qnSetteisuMax 5, rows for slots 1..5 are created and numberOfPage becomes ceil(2.5)
        // = 3.
        for (i in 1..qnSetteisuMax) {
            val model = StoreAlbumEditRowModel(
                pictureId = "",
                numberOfPhotos = i ,
                hasData = false
            )
            list.add(model)
        }
        this.currentPage = 1
        this.numberOfPage = Math.ceil(this.list.size / 2.0).toInt()
        // The load is asynchronous: setGridViewAndPageText shows empty slots at once, and
        // updateData redraws as saved images arrive.
        this.loadInitHareImageData()
        this.setGridViewAndPageText()
    }

    private fun loadInitHareImageData() {
        LoadHareImageDataSubscriber().also {
            disposableList.add(it)
            storePhotoAlbumEditUseCase.loadHareImageData(it)
        }
    }

    /**
     * Uses the same load as the paged layout, but its subscriber shows only the first saved entry.
     */
    private fun loadInitHareImageDataForSingle() {
        LoadHareImageDataForSingleSubscriber().also {
            disposableList.add(it)
            storePhotoAlbumEditUseCase.loadHareImageData(it)
        }
    }

    /**
     * Drops the cart photos with cd_koma 1 and saves the model; list is left untouched.
     */
    override fun deleteDataSingle() {
        storeUseCase.registerCartModel?.also {
            it.syohin_list?.firstOrNull()?.photo_list?.also { photo_list: List<Photo> ->
                val newPhotoList = photo_list.filter{ photo -> photo.cd_koma != 1 }
                it.syohin_list?.firstOrNull()?.photo_list = newPhotoList
                storeUseCase.saveRegisterCartModel(it)
            }
        }
    }

    /**
     * position is zero-based, so position 2 removes cart photos with cd_koma 3 and resets row 2.
     */
    override fun deleteData(position: Int) {
        storeUseCase.registerCartModel?.also {
            it.syohin_list?.firstOrNull()?.photo_list?.also { photo_list: List<Photo> ->
                val newPhotoList = photo_list.filter { photo -> photo.cd_koma != (position + 1) }
                it.syohin_list?.firstOrNull()?.photo_list = newPhotoList
                storeUseCase.saveRegisterCartModel(it)
            }
        }
        // The row is cleared even when there is no cart model; a position outside list makes this
        // assignment throw.
        this.list[position] = StoreAlbumEditRowModel(
            pictureId = "",
            numberOfPhotos = position + 1,
            hasData = false
        )
        setGridViewAndPageText()
    }

    /**
     * The subscriber keeps cdKoma so the returned id is shown in the slot that asked for it.
     */
    override fun getHareImage(noPage: Int, cdKoma: Int, cdPtn: Int?) {
        GetThumbnailHareImageIdSubscriber(cdKoma = cdKoma).also {
            disposableList.add(it)
            storePhotoAlbumEditUseCase.getThumbnailHareImageId(noPage, cdKoma, cdPtn, it)
        }
    }

    /**
     * Replaces the row with a new model; numberOfPhotos stays position + 1, so slot numbering is
     * unchanged.
     */
    override fun updateData(position: Int, pictureId: String) {
        this.list[position] = StoreAlbumEditRowModel(
            pictureId = pictureId,
            numberOfPhotos = position + 1
        )
        this.setGridViewAndPageText()
    }

    override fun showPhotoSelectModal(cdKoma: Int) {
        ShowPhotoSelectModalSubscriber().also {
            disposableList.add(it)
            storePhotoAlbumEditUseCase.loadShowPhotoSelectModal(cdKoma, it)
        }
    }

    /**
     * Throws StoreFlowNotFoundException when no creation flow has been registered in storeUseCase.
     */
    override fun getStoreProductCreationFlow(): StoreProductCreationFlow {
        return storeUseCase.registerStoreProductFlow
            ?: throw StoreFlowNotFoundException()
    }

    inner class GetItemDetailSubscriber: DisposableSingleObserver<StoreItemDetailModel>() {
        override fun onSuccess(t: StoreItemDetailModel) {
            // The header title is set only when the first product has a name.
            t.result?.syohin?.firstOrNull()?.kj_syohin?.also {
                storePhotoAlbumEditView.showHeaderTitle(it)
            }
            storeItemDetailModel = t
            // cdBunrui is null when the code is absent, and then both slot limits fall back to 0.
            cdBunrui = t.result?.syohin?.firstOrNull()?.cd_bunrui?.let {
                Constants.PocketAliceSyohinBunruiCd.fromString(it)
            }
            GetItemPageDetailSubscriber().also {
                disposableList.add(it)
                storePhotoAlbumEditUseCase.getItemPageDetail(it)
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this::class.java.name, exception.toString())
            storePhotoAlbumEditView.showFailedApiModal(exception)
        }
    }

    inner class GetItemPageDetailSubscriber: DisposableSingleObserver<StoreItemPageModel>() {
        override fun onSuccess(t: StoreItemPageModel) {
            // Takes the first page whose kb_page maps to KbPage.StandardPage.
            val standardPage = t.result?.page?.firstOrNull { it.kb_page?.let { Constants.KbPage.of(it.toInt()) } == Constants.KbPage.StandardPage }
            qnSetteisuMin = if (standardPage != null && cdBunrui != null) storeUseCase.getQnSetteisuMin(standardPage, cdBunrui!!) ?: 0 else 0
            qnSetteisuMax = if (standardPage != null && cdBunrui != null) storeUseCase.getQnSetteisuMax(standardPage, cdBunrui!!) ?: 0 else 0
            // Exactly one slot uses the single layout; 0 or several go to the paged grid, where 0
            // leaves list empty.
            if (qnSetteisuMax == 1) {
                storePhotoAlbumEditView.showSingleSelectLayout()
                loadInitHareImageDataForSingle()
            } else {
                setInitShowData()
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    inner class LoadHareImageDataSubscriber: DisposableSingleObserver<List<Pair<Int, String>>>() {
        override fun onSuccess(t: List<Pair<Int, String>>) {
            t.forEach {
                // Each pair's first value is a one-based slot number, so slot 3 updates index 2.
                updateData(position = it.first - 1, pictureId = it.second)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    inner class LoadHareImageDataForSingleSubscriber: DisposableSingleObserver<List<Pair<Int, String>>>() {
        override fun onSuccess(t: List<Pair<Int, String>>) {
            t.firstOrNull()?.also {
                showSingleHareImage(it.second)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    /**
     * cdKoma is the slot the thumbnail id belongs to, passed on to showHareImage.
     */
    inner class GetThumbnailHareImageIdSubscriber(val cdKoma: Int): DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            storePhotoAlbumEditView.showHareImage(cdKoma, hareImageId = t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    inner class ShowPhotoSelectModalSubscriber: DisposableSingleObserver<StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel>() {
        override fun onSuccess(t: StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel) {
            storePhotoAlbumEditView.showPhotoSelectModal(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    /**
     * Renders the preview's raw data into the single-image layout.
     */
    inner class GetPreviewImageForSingleSubscriber: DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            storePhotoAlbumEditView.showHareImageIntoSingle(t.rawData)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoAlbumEditView.showFailedApiModal(e)
        }
    }

    /**
     * Goes through getPreView with this observer, so the preview goes to the single layout rather
     * than to a grid slot.
     */
    override fun showSingleHareImage(hareImageId: String) {
        GetPreviewImageForSingleSubscriber().also {
            disposableList.add(it)
            val singleObserver: SingleObserver<HareImage> = it
            getPreView(hareImageId, singleObserver)
        }
    }

    override fun tapPlusButton() {
    }

    /**
     * Renumbers cd_koma to 1..n in list order, so remaining slots 1, 3, 4 become 1, 2, 3; the
     * model is saved even if there is no photo list.
     */
    override fun justifyPhotoListCdKoma() {
        storeUseCase.registerCartModel?.also {
            it.syohin_list?.firstOrNull()?.photo_list?.also { photo ->
                photo.forEachIndexed { index, photo_item ->
                    photo_item.cd_koma = index + 1
                }
            }
            storeUseCase.saveRegisterCartModel(it)
        }
    }

    /**
     * The POSTCARD check runs first, so cd_oya_bunrui 3 wins over kb_syosai 1; before the detail
     * loads, OTHER is returned.
     */
    override fun getSyohinType(): StorePurchaseConfirmActivity.SyohinType {
        storeItemDetailModel?.also {
            if (it.result?.syohin?.get(0)?.cd_oya_bunrui?.toInt() == 3) {
                return StorePurchaseConfirmActivity.SyohinType.POSTCARD
            }

            if (it.result?.syohin?.get(0)?.kb_syosai?.toInt() == 1) {
                return StorePurchaseConfirmActivity.SyohinType.PRINT
            }
        }

        return StorePurchaseConfirmActivity.SyohinType.OTHER
    }

    /**
     * Signals false before the work and true once it ends, on success or error; on error
     * thumbnailModel keeps its earlier value.
     */
    override fun createThumbnailImage() {
        storePhotoAlbumEditView.onFinishCreateThumbnail(false)
        val d = object : DisposableSingleObserver<ThumbnailModel>() {
            override fun onSuccess(t: ThumbnailModel) {
                thumbnailModel = t
                storePhotoAlbumEditView.onFinishCreateThumbnail(true)
            }

            override fun onError(e: Throwable) {
                storePhotoAlbumEditView.onFinishCreateThumbnail(true)
            }
        }
        disposableList.add(d)
        imageMergeUseCase.createThumbnailForOtherProduct(
            PurchaseConfirmScaleupStrategy()
        ).subscribe(d)
    }

    /**
     * Same merge as createThumbnailImage, but it reports through
     * onCreateThumbnailSuccessNotAutoSaveLocal.
     */
    override fun createThumbnailImageForNotAutoSaveTempSave() {
        storePhotoAlbumEditView.onCreateThumbnailSuccessNotAutoSaveLocal(false)
        val d = object : DisposableSingleObserver<ThumbnailModel>() {
            override fun onSuccess(t: ThumbnailModel) {
                thumbnailModel = t
                storePhotoAlbumEditView.onCreateThumbnailSuccessNotAutoSaveLocal(true)
            }

            override fun onError(e: Throwable) {
                storePhotoAlbumEditView.onCreateThumbnailSuccessNotAutoSaveLocal(true)
            }
        }
        disposableList.add(d)
        imageMergeUseCase.createThumbnailForOtherProduct(
            PurchaseConfirmScaleupStrategy()
        ).subscribe(d)

    }

    /**
     * Does nothing until a thumbnail has been created; a model lacking a name or bitmap resets the
     * thumbnail instead of saving.
     */
    override fun saveThumbnailBitmap() {
        val model = thumbnailModel ?: return
        val name = model.thumbnailName
        val bitmap = model.bitmap
        if (name != null && bitmap != null) {
            imageMergeUseCase.saveThumbnail(name, bitmap)
            return
        }
        imageMergeUseCase.resetThumbnail()
    }
}
