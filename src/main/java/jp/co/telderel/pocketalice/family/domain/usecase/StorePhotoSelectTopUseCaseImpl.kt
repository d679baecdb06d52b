/*
 * Reads the product being registered from the in-memory cart cache and turns it into data for the
 * photo-select screen: the photos already placed, the photo-select modal model, the trimming
 * screen model, and the product detail and page data. Every method starts by reading the cached
 * cart model, and most also take its first product and, where needed, login info. Missing cached
 * pieces throw at call time, before any observer is subscribed. Remote lookups run as Singles that
 * end in the caller's SingleObserver, and the post-card flow changes which lookups take a size
 * code.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.SingleSubject

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity

class StorePhotoSelectTopUseCaseImpl(
    val application: Application,
    val loginUseCase: LoginUseCase,
    val storeUseCase: StoreUseCase,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    val keImageUseCase: KeImageUseCase,
    val storeRepository: StoreRepository,
    val hareImageRepository: HareImageRepository
) : StorePhotoSelectTopUseCase {

    /**
     * 登録中の商品の写真
     */
    override fun getRegisterPhotos(): List<Photo> {
        // Only the first product in syohin_list is used; first() throws NoSuchElementException on
        // an empty list, while a missing cart throws IllegalStateException.
        val registerProduct = appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.first() ?: throw IllegalStateException()
        return registerProduct.photo_list
    }

    /**
     * 写真選択モーダル表示に必要なデータをまとめたModelを渡す
     */
    override fun loadShowPhotoSelectData(noPage: Int, cdKoma: Int, subscriber: SingleObserver<StorePhotoSelectTopActivity.ShowPhotoSelectModalModel>) {
        // A missing cart and a missing creation flow both throw the same exception, synchronously,
        // so the subscriber receives nothing.
        val cachedRegisterCartModel = appMemoryCachedRepository.getRegisterCartModel()
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeFlow = cachedRegisterCartModel.storeProductCreationFlow
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        val cachedProduct = cachedRegisterCartModel.syohin_list.first()
        val cd_syohin = cachedProduct.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")
        val kbHyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
        val cd_kaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
        // Post-card items send the cached cd_size, converted with toInt, as an extra argument to
        // the page request; other items are looked up without a size.
        val observable = if (storeFlow.isPostCard) {
            val cd_size = cachedProduct.cd_size?.toInt() ?: throw IllegalStateException("ポストカード商品でcd_sizeが保存されていませんでした")
            storeRepository.getItemPage(cd_syohin, kbHyojiTenpo, cd_kaiin, cd_size)
        } else storeRepository.getItemPage(cd_syohin, kbHyojiTenpo, cd_kaiin)
        // Only the first page of the response is inspected, and the result is delivered to the
        // subscriber on the Android main thread.
        observable.map {
            val page = it.page.firstOrNull()
            val ptn = page?.ptn

            /** pageの点とが0だった場合はnullで返す */
            var cdPtn: Photo.CdPtn? = null
            // cdPtn stays null when there is no page or its ptn is null or empty, so the modal
            // receives no pattern.
            if (page != null && ptn != null && ptn.isNotEmpty()) {
                // For noPage 2 and cdKoma 1, the cached photo with no_page 2 and cd_koma 1
                // supplies its cd_ptn; with no such photo, or a null cd_ptn, the pattern defaults
                // to CdPtn(1).
                cdPtn = cachedProduct.photo_list.firstOrNull { it.no_page == noPage && it.cd_koma == cdKoma }?.cd_ptn ?: Photo.CdPtn(1)
            }
            StorePhotoSelectTopActivity.ShowPhotoSelectModalModel(
                    cdSyohin = cd_syohin,
                    cdSize = cachedProduct.cd_size,
                    noPage = noPage,
                    cdKoma = cdKoma,
                    cdPtn = cdPtn?.value)
        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    /**
     * トリミング画面に渡すのに必要なデータを作成するためのデータを作成する
     *
     * @param noPage 何枚目か
     * @param cdKoma 何コマ目か
     */
    override fun loadShowTrimmingNeededData(noPage: Int, cdKoma: Int, subscriber: SingleObserver<StorePhotoSelectTopActivity.ShowTrimmingModel>) {
        val cachedRegisterProductInfo = appMemoryCachedRepository.getRegisterCartModel()
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        val cachedProduct = cachedRegisterProductInfo.syohin_list.first()
        val cd_syohin = cachedProduct.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")
        val cd_size = cachedProduct.cd_size
        // The slot is matched on both page and koma; if none matches, the next line throws,
        // because imageInfo is read through the null-safe call.
        val cachedPhoto = cachedProduct.photo_list.firstOrNull { it.no_page == noPage && it.cd_koma == cdKoma }
        val cd_ptn = cachedPhoto?.cd_ptn
        val imageInfo = cachedPhoto?.imageInfo ?: throw IllegalStateException("ハレ画像が設定されていませんでした")
        // The trimming info is passed unchanged into every branch's model.
        val tremingInfo = cachedPhoto.triming_info

        /** キャッシュされている画像のタイプに応じて画像の存在するIDを取得 */
        val imageType = imageInfo.getImageInfoType()
        // Only HARE needs a repository lookup to find the thumbnail id; KE and HARE_OR_KE take
        // imageInfo.id directly.
        val observable: Single<StorePhotoSelectTopActivity.ShowTrimmingModel> = when (imageType) {
            ImageType.HARE -> {
                hareImageRepository.getThumbnailHareImageDataByHareImage(imageInfo as HareInfo)
                        .map {
                            // A null id throws inside map, so it reaches the subscriber's onError
                            // instead of escaping from this call.
                            StorePhotoSelectTopActivity.ShowTrimmingModel(cd_syohin, cd_size, noPage, cdKoma, cd_ptn?.value, it.id
                                    ?: throw IllegalStateException("ハレ画像のIDが取得できませんでした"), ImageType.HARE, tremingInfo)
                        }
            }
            ImageType.KE -> {
                Single.just(StorePhotoSelectTopActivity.ShowTrimmingModel(cd_syohin, cd_size, noPage, cdKoma = cdKoma, cdPtn = cd_ptn?.value, imageInfoId = imageInfo.id, imageType = ImageType.KE, trimmedModel = tremingInfo).let { it })
            }
            // The model for this case is built with type KE, so the trimming screen never sees
            // HARE_OR_KE.
            ImageType.HARE_OR_KE -> {
                // HARE_OR_KE はKE画像として扱う
                Single.just(StorePhotoSelectTopActivity.ShowTrimmingModel(cd_syohin, cd_size, noPage, cdKoma, cd_ptn?.value, imageInfo.id, ImageType.KE, tremingInfo))
            }
        }
        // There is no observeOn here, unlike in loadShowPhotoSelectData, so the KE cases emit on
        // the calling thread.
        observable.subscribe(subscriber)
    }

    /**
     * Fetches the item detail and gives it to the first observer, then chains the page fetch. The
     * page result, or an error from either request, goes only to the second observer.
     */
    override fun getProductDetail(getProductItemDetailSubscriber: SingleObserver<StoreItemDetailModel>, getItemPageSubscriber: SingleObserver<StoreItemPageModel>) {
        val cachedRegisterProductInfo = appMemoryCachedRepository.getRegisterCartModel()
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeFlow = cachedRegisterProductInfo.storeProductCreationFlow ?: throw NotSaveRegisterCartModelInStoreFlow()
        val cachedProduct = cachedRegisterProductInfo.syohin_list.first()
        val cd_syohin = cachedProduct.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")
        val kbHyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
        val cd_kaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()
        val observable: Single<StoreItemDetailModel> = if (storeFlow.isPostCard) {
            // The post-card detail call takes cd_size as stored, while the page call below
            // converts it with toInt.
            val cd_size = cachedProduct.cd_size ?: throw IllegalStateException("cd_sizeが存在していませんでした")
            storeUseCase.getPostCardDetail(cd_size, kbHyojiTenpo, cd_kaiin)
        } else {
            storeUseCase.getItemDetail(cd_syohin)
        }

        // The model is wrapped in a single-emission source, so the detail observer gets onSuccess
        // before the page request starts.
        observable.doOnSuccess { model -> SingleSubject.create<StoreItemDetailModel> { it.onSuccess(model) }.subscribe(getProductItemDetailSubscriber) }
                .flatMap {
                    if (storeFlow.isPostCard) {
                        val cd_size = cachedProduct.cd_size?.toInt() ?: throw IllegalStateException("cd_sizeが存在していませんでした")
                        storeUseCase.getItemPage(cd_syohin, cd_size)
                    } else {
                        storeUseCase.getItemPage(cd_syohin)
                    }
                }
                .subscribe(getItemPageSubscriber)
    }

    /**
     * Unlike the other methods, a cart without a creation flow throws StoreFlowNotFoundException
     * instead of the cart exception.
     */
    override fun isPostCard(): Boolean {
        val cachedRegisterProductInfo = appMemoryCachedRepository.getRegisterCartModel()
                ?: throw NotSaveRegisterCartModelInStoreFlow()
        return cachedRegisterProductInfo.storeProductCreationFlow?.isPostCard ?: throw StoreFlowNotFoundException()
    }
}
