/*
 * Drives a multi-select photo screen for a cart item. start reads the item code from the cart's
 * first entry, and loadInitData then fetches the item detail and the thumbnail list together. Once
 * both finish, the thumbnails are grouped into shooting sections and any images already in the
 * cart are marked selected. The groups, the selection limit and the selected ids all live in one
 * PhotoMultiSelectData instance, which is rebuilt in place whenever the order changes. Most
 * observers go into one CompositeDisposable that stop clears, but the per-image thumbnail observer
 * is returned to the caller instead.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import android.util.Log
import android.view.View
import android.widget.ImageView

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity

/**
 * ハレの画像選択（複数）プレゼンター
 *
 * @param storePhotoMultiSelectView View
 * @param storeUseCase StoreUseCase
 * @param storePhotoSelectMultiUseCase StorePhotoSelectMultiUseCase
 */
class StorePhotoMultiSelectPresenter @Inject constructor(
    val storePhotoMultiSelectView: StorePhotoMultiSelectContract.View,
    private val storeUseCase: StoreUseCase,
    private val storePhotoSelectMultiUseCase: StorePhotoSelectMultiUseCase,
    val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    private val invitationUseCase: InvitationUseCase,
    private val imageMergeUseCase: ImageMergeUseCase,
) : StorePhotoMultiSelectContract.Presenter {
    /**
     * The same instance is mutated and returned by getDataset, so the view receives one shared
     * object on every refresh; handleGetItemDetail writes its selectablePhotoNum.
     */
    private var photoMultiSelectData = PhotoMultiSelectData()
    /**
     * Stays 0 until start finds an item code, and both loadInitData and
     * checkExistsAlreadyDownloadWallpaper read it, so start must run first.
     */
    private var cdSyohin = 0
    /**
     * clear() in stop disposes every held observer but leaves the container usable, so observers
     * added after a later start are still tracked.
     */
    private val disposableList: CompositeDisposable = CompositeDisposable()
    /**
     * Null until the thumbnail load succeeds; getDataset returns the old data, while
     * saveRegisterCartModel and createThumbnailImage start nothing, as long as it stays null.
     */
    private var hareImageList: List<HareImage>? = null
    /**
     * The default false makes the first grid newest first.
     */
    private var isAsc = false
    /**
     * Null until the item detail has been handled.
     */
    private var syohinType: StorePurchaseConfirmActivity.SyohinType? = null
    /**
     * Set only by a successful merge in createThumbnailImage, then read by saveThumbnailBitmap.
     */
    private var thumbnailModel: ThumbnailModel? = null


    /**
     * Only the first cart entry is used, and the view is finished when the cart, its list, the
     * first entry or its code is missing.
     */
    override fun start() {
        val sn = storeUseCase.registerCartModel?.syohin_list?.firstOrNull()?.cd_syohin
        // also returns the non-null value it was given, so the run block executes only when sn is
        // null.
        sn?.also { cdSyohin = it.toInt() } ?: run {
            storePhotoMultiSelectView.finish()
        }
    }

    override fun loadInitData(invitation: Invitation) {
        val disposable = GetInitInfoSubscriber()
        disposableList.add(disposable)

        // handleGetItemDetail runs inside doOnSuccess, so anything it throws turns this source
        // into an error.
        val itemObs =
            storeUseCase.getItemDetail(cdSyohin)
                .doOnSuccess(this::handleGetItemDetail)
                .flatMapCompletable {
                    // The emitted value is discarded; only success or failure matters to the
                    // merge.
                    Completable.complete()
                }
        val hareObs = loadHareImage(invitation)
        // The merged Completable completes only after both sources complete, and the first error
        // goes to onError, so the grid is built only when both the detail and the thumbnails
        // loaded.
        Completable.mergeArray(itemObs, hareObs).subscribe(disposable)

        // The product name loads separately, and its failure shows its own error modal without
        // affecting the grid.
        loadProductName()
    }

    /**
     * The Completable ends after handleGetAllThumbnailsSuccess has stored the list, so observers
     * see completion only once hareImageList is set.
     */
    override fun loadHareImage(invitation: Invitation): CompletableSource {
        return hareImageUseCase.getAllThumbnailsWithoutImageByInvitation(invitation)
            .doOnSuccess(this::handleGetAllThumbnailsSuccess)
            .flatMapCompletable {
                Completable.complete()
            }
    }

    /**
     * The observer is registered before the use case subscribes it, so stop can dispose it even
     * mid-request.
     */
    private fun loadProductName() {
        LoadProductNameSubscriber().also {
            disposableList.add(it)

            storeUseCase.fetchProductName(it)
        }
    }

    /**
     * The image view is made visible only after a successful load; on failure it keeps its current
     * visibility and an error modal is shown.
     */
    override fun getPreview(pictureId: String, imageView: ImageView) {
        val disposable = object : DisposableSingleObserver<HareImage>() {
            override fun onSuccess(hareImage: HareImage) {
                Log.d(javaClass.simpleName, "onSuccess")
                imageView.setImageBitmap(hareImage.rawData)
                imageView.visibility = View.VISIBLE
            }

            override fun onError(ex: Throwable) {
                Log.e(javaClass.simpleName, "onError", ex)
                storePhotoMultiSelectView.showFailedApiModal(ex)
            }
        }
        disposableList.add(disposable)
        hareImageUseCase.getPreviewHareImageFromThumbnailPictureId(pictureId, disposable)
    }

    /**
     * true sorts ascending by ymSatuei, and false takes that ascending result reversed, so ties
     * come out in reversed order too.
     */
    private fun getDataset(order: Boolean): PhotoMultiSelectData {
        if (hareImageList == null) return photoMultiSelectData

        val list =
            if (order) {
                this.hareImageList!!.sortedBy { it.ymSatuei }
            } else {
                this.hareImageList!!.sortedBy { it.ymSatuei }.reversed()
            }


        val sortedHareImageMap = mutableMapOf<String, MutableList<HareImage>>()

        // Only THUMBNAIL images are grouped; the map keeps insertion order, so groups appear in
        // the order of their first image in the sorted list, and an image with noSatuei 5,
        // cdKokyaku 7, cdTenpo 2 lands under a key such as "5-7-<ymSatuei>-2".
        list
            .filter { it.pictureType == PictureType.THUMBNAIL }
            .forEach {
                val key = "${it.noSatuei}-${it.cdKokyaku}-${it.ymSatuei}-${it.cdTenpo}"
                sortedHareImageMap.getOrPut(key) { mutableListOf() }.add(it)
            }

        // Only the shooting list is cleared; ids added to selectedHareImageIdSet by earlier calls
        // remain.
        photoMultiSelectData.shootingList.clear()
        // Title, date and store name come from the first image of each group, and the images
        // inside a shooting are re-sorted by their sort field for display.
        sortedHareImageMap.forEach { entry ->
            val shooting = PhotoMultiSelectData.Shooting(
                no = entry.value.first().noSatuei,
                title = entry.value.first().kjSatueiSyosai,
                date = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
                    .parse(entry.value.first().ymSatuei),
                storeName = entry.value.first().kjTenmei,
                hareImageList = entry.value
                    .sortedBy { it.sort }
            )

            // Each cart photo's imageInfo is cast with as, which throws if it is not a HareInfo;
            // an image counts as selected only when all six fields match, with the cart's values
            // converted by toString before comparing.
            storeUseCase.registerCartModel?.syohin_list?.forEach { model ->
                model.photo_list.forEach { photo ->
                    (photo.imageInfo as HareInfo).also { hareInfo ->
                        shooting.hareImageList
                            .filter { hareImage ->
                                hareImage.ymSatuei == hareInfo.ym_satuei &&
                                        hareImage.cdTenpo == hareInfo.cd_tenpo?.toString() &&
                                        hareImage.noSatuei == hareInfo.no_satuei?.toString() &&
                                        hareImage.cdKokyaku == hareInfo.cd_kokyaku?.toString() &&
                                        hareImage.noStudio == hareInfo.no_studio?.toString() &&
                                        hareImage.noKoma == hareInfo.no_koma?.toString()
                            }
                            .forEach { hareImage ->
                                photoMultiSelectData.selectedHareImageIdSet.add(
                                    hareImage.id
                                )
                            }
                    }
                }
            }
            photoMultiSelectData.shootingList.add(shooting)
        }

        return photoMultiSelectData
    }

    /**
     * The flag is kept so that a later GetInitInfoSubscriber completion rebuilds the grid in the
     * same order.
     */
    override fun setOrder(isAsc: Boolean) {
        this.isAsc = isAsc
        storePhotoMultiSelectView.setStorePhotoMultiSelectGridView(getDataset(isAsc))
    }

    override fun stop() {
        disposableList.clear()
    }

    override fun getStoreProductFlow(): StoreProductCreationFlow? {
        return storeUseCase.registerStoreProductFlow
    }

    /**
     * When hareImageList is null, the observer is added but never subscribed, so the next screen
     * is not shown.
     */
    override fun saveRegisterCartModel(pictureIds: List<String>) {
        SaveRegisterCartModelSubscriber().also {
            disposableList.add(it)
            hareImageList?.also { list ->
                storeUseCase.saveRegisterCartModelForPhotoMultiSelect(list, pictureIds, it)
            }
        }
    }

    override fun getHareKigen(): Date {
        return basePresenterUseCase.getYmHareKigen()
    }

    /**
     * An empty Maybe, or a collection whose exists() is false, saves the selection directly; only
     * existing downloads stop the flow to show them to the user.
     */
    override fun checkExistsAlreadyDownloadWallpaper(
        hareImageKeys: List<String>,
        hareImages: List<HareImage>
    ) {
        val disposable =
            object : DisposableMaybeObserver<DownloadedWallpaperCollection<DownloadedWallpaper>>() {
                override fun onSuccess(alreadyDownloadedWallpapers: DownloadedWallpaperCollection<DownloadedWallpaper>) {
                    if (alreadyDownloadedWallpapers.exists()) {
                        storePhotoMultiSelectView.showAlreadyDownloadedWallpaper(
                            alreadyDownloadedWallpapers
                        )
                    } else {
                        saveRegisterCartModel(hareImageKeys)
                    }
                }

                override fun onError(ex: Throwable) {
                    Log.e(this::class.simpleName, ex.message, ex)
                    storePhotoMultiSelectView.showFailedApiModal(ex)
                }

                override fun onComplete() {
                    saveRegisterCartModel(hareImageKeys)
                }
            }
        this@StorePhotoMultiSelectPresenter.disposableList.add(disposable)
        storePhotoSelectMultiUseCase.exitsAlreadyDownloadWallpaper(
            this@StorePhotoMultiSelectPresenter.cdSyohin,
            hareImageKeys,
            hareImages,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposable)
    }

    /**
     * 全ハレ画像取得のハンドラ
     *
     */
    private fun handleGetAllThumbnailsSuccess(hareImageList: List<HareImage>) {
        // The whole list is replaced, so a reload never merges with earlier results.
        this.hareImageList = hareImageList
    }

    /**
     * cd_oya_bunrui 3 is checked first, so an item with cd_oya_bunrui 3 and kb_syosai 1 becomes
     * POSTCARD, not PRINT.
     */
    private fun handleGetItemDetail(model: StoreItemDetailModel) {
        model.result?.syohin?.firstOrNull()?.also {
            syohinType = when {
                it.cd_oya_bunrui?.toInt() == 3 -> StorePurchaseConfirmActivity.SyohinType.POSTCARD
                it.kb_syosai?.toInt() == 1 -> StorePurchaseConfirmActivity.SyohinType.PRINT
                else -> StorePurchaseConfirmActivity.SyohinType.OTHER
            }


            // A frame item always uses the fixed limit; any other item needs qn_setteisu_max, and
            // error throws when it is missing.
            if (it.cd_bunrui?.let { cdBunrui -> Constants.PocketAliceSyohinBunruiCd.fromString(cdBunrui) } ==
                Constants.PocketAliceSyohinBunruiCd.FrameItem
            ) {
                photoMultiSelectData.selectablePhotoNum = PhotoMultiSelectData.SELECTABLE_PHOTO_NUM_FOR_FRAME
            } else {
                photoMultiSelectData.selectablePhotoNum =
                    it.qn_setteisu_max?.toInt()
                        ?: error("設定可能枚数が取得できませんでした")
            }

            // The early return skips the final error, which is reached only when there is no
            // result, no syohin list or an empty list.
            return
        }

        // Throwing here inside doOnSuccess fails the merged load, so GetInitInfoSubscriber logs,
        // shows an error and the grid is not shown. This also happens when the item list is empty or the
        // maximum count is missing.
        error("商品情報が取得できませんでした")
    }

    /**
     * The returned observer is not added to disposableList, so the caller owns its disposal; a
     * null id clears the image instead of loading one.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        return if (id != null) {
            val disposable = GetThumbnailImageSubscriber(imageView)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(
                id, disposable
            )
            disposable
        } else {
            imageView.setImageBitmap(null)
            null
        }
    }

    override fun getAvailableInvitationMembers() {
        val subscriber = GetAvailableInvitationMemberListSubscriber()
        disposableList.add(subscriber)
        invitationUseCase
            .getAvailableInvitationMemberList()
            .subscribe(subscriber)
    }

    /**
     * Every invitation is passed through to the view's download decision, whatever the result.
     */
    override fun checkHareImageUpdate(invitations: List<Invitation>) {
        val subscriber = CheckHareImageUpdatedSubscriber(invitations)
        disposableList.add(subscriber)
        hareImageUseCase.checkHareImageUpdated(subscriber, invitations)
    }

    /**
     * A failure here is only logged and never shown to the user.
     */
    override fun saveTempOrderItem(lastStepActivity: String) {
        val disposable = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // do nothing
            }

            override fun onError(ex: Throwable) {
                Log.e(this::class.simpleName, ex.message, ex)
            }
        }
        disposableList.add(disposable)
        storeUseCase.saveTempOrderItem(lastStepActivity).subscribe(disposable)
    }

    /**
     * Nothing is stored when there is no cart model; otherwise the draft ids are written onto it
     * and the model is saved.
     */
    override fun saveRegisterCartModelDraft(pictureIds: List<String>) {
        storeUseCase.registerCartModel?.also {
            it.photoSelectedIdsDraft = pictureIds
        }?.also {
            storeUseCase.saveRegisterCartModel(it)
        }
    }

    override fun getSelectedPictureIdsFromTempSave(): List<String> {
        return storeUseCase.registerCartModel?.photoSelectedIdsDraft ?: listOf()
    }

    override fun getSyohinType(): StorePurchaseConfirmActivity.SyohinType? {
        return syohinType
    }

    /**
     * The view first gets false, then true once the work ends; merge failure still passes
     * isGotoNextActivity without a modal, while a cart save failure passes false and shows a
     * modal.
     */
    override fun createThumbnailImage(pictureIds: List<String>, isGotoNextActivity: Boolean) {
        storePhotoMultiSelectView.onFinishCreateThumbnail(false, isGotoNextActivity)
        val dispose = object : DisposableSingleObserver<ThumbnailModel>() {
            override fun onSuccess(model: ThumbnailModel) {
                storeUseCase.resetRegisterCartBeforeCreateThumbnail()
                thumbnailModel = model
                saveThumbnailBitmap()
                storePhotoMultiSelectView.onFinishCreateThumbnail(true, isGotoNextActivity)
            }

            override fun onError(e: Throwable) {
                storePhotoMultiSelectView.onFinishCreateThumbnail(true, isGotoNextActivity)
            }
        }

        val sub = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // The merge starts only after the selected images have been saved into the cart.
                imageMergeUseCase.createThumbnailForOtherProduct(
                    ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()
                ).subscribe(dispose)
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                storePhotoMultiSelectView.onFinishCreateThumbnail(true, false)
                storePhotoMultiSelectView.showFailedApiModal(e)
            }
        }

        // Only the first selected id in display order is saved; when hareImageList is null nothing
        // starts and the view is left after the first false call.
        hareImageList?.also {
            storeUseCase.saveHareImageToRegisterCartForMultiSelect(
                it,
                getFirstHareImagePictureId(pictureIds),
                sub
            )
        }

        // Both observers are added after subscription, which is still covered by stop because
        // CompositeDisposable disposes whatever it holds when cleared.
        disposableList.add(sub)
        disposableList.add(dispose)
    }

    /**
     * With groups A (a1, a2) newest and B (b1), pictureIds [b1, a2] yields [a2]; the input is
     * returned unchanged when the list is null or nothing matches, and items within a group keep
     * the reversed date order rather than the sort field.
     */
    private fun getFirstHareImagePictureId(pictureIds: List<String>): List<String> {
        val list = this.hareImageList?.sortedBy { it.ymSatuei }?.reversed()
            ?: return pictureIds
        val sortedHareImageMap = mutableMapOf<String, MutableList<HareImage>>()
        list
            .filter { it.pictureType == PictureType.THUMBNAIL }
            .forEach {
                val key = "${it.noSatuei}-${it.cdKokyaku}-${it.ymSatuei}-${it.cdTenpo}"
                sortedHareImageMap.getOrPut(key) { mutableListOf() }.add(it)
            }

        val items = mutableListOf<HareImage>()
        sortedHareImageMap.forEach { entry -> items += entry.value }

        val firstHareImage = items.firstOrNull { pictureIds.contains(it.id) }
        return firstHareImage?.let { listOf(firstHareImage.id) } ?: pictureIds
    }

    /**
     * Does nothing before a thumbnail was created; a missing name or bitmap resets the stored
     * thumbnail instead of saving it.
     */
    override fun saveThumbnailBitmap() {
        thumbnailModel?.also {
            val name = it.thumbnailName
            val bitmap = it.bitmap
            if (name != null && bitmap != null) {
                imageMergeUseCase.saveThumbnail(name, bitmap)
            } else {
                imageMergeUseCase.resetThumbnail()
            }
        }
    }

    /**
     * Reads isAsc at completion time, so an order set while loading is respected.
     */
    inner class GetInitInfoSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            storePhotoMultiSelectView.setStorePhotoMultiSelectGridView(
                getDataset(isAsc)
            )
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, "GetInitInfoSubscriber.onError", e)
            storePhotoMultiSelectView.showFailedApiModal(e)
        }
    }

    /**
     * The result is applied only if the view's tag still equals the image id, so a recycled view
     * rebound to another id ignores a late result.
     */
    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) :
        DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.simpleName, t.toString())
            t.firstOrNull { it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag }
                ?.also {
                    imageView.setImageBitmap(it.rawData)
                }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, e.message.toString())
            storePhotoMultiSelectView.showFailedApiModal(e)
        }
    }

    inner class LoadProductNameSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            storePhotoMultiSelectView.showHeaderTitle(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoMultiSelectView.showFailedApiModal(e)
        }
    }

    /**
     * Completion is the only path that moves the screen forward after saving the selection.
     */
    inner class SaveRegisterCartModelSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            storePhotoMultiSelectView.showNextActivity()
        }

        override fun onError(ex: Throwable) {
            Log.e(this::class.simpleName, ex.message, ex)
            storePhotoMultiSelectView.showFailedApiModal(ex)
        }

    }

    /**
     * The download always starts; the flag is true only when no entry is updated and none lists
     * extra cdKokyaku, so one updated entry out of three gives false.
     */
    inner class CheckHareImageUpdatedSubscriber(private val invitations: List<Invitation>) :
        DisposableSingleObserver<List<HareImageDownloadInfo>>() {
        override fun onSuccess(model: List<HareImageDownloadInfo>) {
            Log.d(this::class.simpleName, model.toString())

            val filtered = model.filter {
                it.isUpdate() || it.additionalCdKokyakuList.isNotEmpty()
            }

            if (filtered.isNotEmpty()) {
                storePhotoMultiSelectView.startHareImageDownload(invitations, false)
            } else {
                storePhotoMultiSelectView.startHareImageDownload(invitations, true)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoMultiSelectView.showFailedApiModal(e)
        }
    }

    /**
     * Members are sorted by ymApproval from highest to lowest before being converted into
     * Invitation objects for the view.
     */
    inner class GetAvailableInvitationMemberListSubscriber :
        DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(t: List<InvitationMemberInfo>) {
            val list = t.sortedByDescending { it.ymApproval }.map {
                Invitation(
                    cdInvitation = it.cdInvitation,
                    kjSei = it.kjSei,
                    kjMei = it.kjMei,
                    noTel1 = it.noTel1,
                    noTel2 = it.noTel2,
                    noTel3 = it.noTel3,
                    invitationKjSei = it.invitationKjSei,
                    invitationKjMei = it.invitationKjMei,
                    ymHareKigen = it.ymHareKigen,
                )
            }
            storePhotoMultiSelectView.updateInvitationMember(list)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoMultiSelectView.showFailedApiModal(e)
        }
    }
}
