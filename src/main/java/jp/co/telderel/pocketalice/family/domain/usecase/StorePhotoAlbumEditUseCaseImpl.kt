/*
 * Serves the album edit operations from the cart model cached in app memory. Every method works on
 * the first product of that cart. Each method checks the cached cart and the codes it needs before
 * subscribing, so a missing value is thrown straight to the caller and never reaches the observer.
 * The isPostCard flag of the cart's creation flow selects between size-keyed postcard requests and
 * general product requests. Image results are turned into HareImage IDs, and two methods deliver
 * on the Android main thread.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity

class StorePhotoAlbumEditUseCaseImpl(val loginUseCase: LoginUseCase,
                                     val storeUseCase: StoreUseCase,
                                     val appMemoryCachedRepository: AppMemoryCachedRepository,
                                     val hareImageRepository: HareImageRepository,
                                     val storeRepository: StoreRepository): StorePhotoAlbumEditUseCase {

    override fun getItemPageDetail(subscriber: SingleObserver<StoreItemPageModel>) {
        // Both the cart and its creation flow must be cached before this is called. Otherwise the
        // exception is thrown synchronously to the caller.
        val registerCahedCart = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeCreationFlow = registerCahedCart.storeProductCreationFlow ?: throw NotSaveRegisterCartModelInStoreFlow()
        // first() throws NoSuchElementException when the cart has no products.
        val syohin = registerCahedCart.syohin_list.first()
        val cd_syohin = syohin.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")
        val single = if(storeCreationFlow.isPostCard){
            // Postcards are identified by their size code as well, so a missing size code is
            // rejected here.
            val cd_size = syohin.cd_size ?: throw IllegalStateException("cd_sizeが存在していませんでした")
            storeUseCase.getItemPage(cd_syohin, cdSize = cd_size)
        } else {
            storeUseCase.getItemPage(cd_syohin)
        }
        single.subscribe(subscriber)
    }

    override fun getThumbnailHareImageId(noPage: Int, cdKoma: Int, cdPtn: Int?, subscriber: SingleObserver<String>) {
        val registerCahedCart = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        // Only the first product's photos are searched, and the first photo matching page, frame
        // and pattern is used.
        val hareImageInfo = registerCahedCart.syohin_list.first().photo_list.find {
            it.no_page == noPage && it.cd_koma == cdKoma && it.cd_ptn == Photo.CdPtn(cdPtn)
        }?.imageInfo as? HareInfo
        // When no photo matches, or its image info is not HareInfo, the method returns without
        // subscribing, so the subscriber receives neither onSuccess nor onError.
        hareImageInfo ?: return
        hareImageRepository.getThumbnailHareImageDataByHareImage(hareImageInfo)
                .map { HareImage.getHareImageFromHareImageInfo(it) }
                .map { it.id }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    override fun loadShowPhotoSelectModal(cdKoma: Int,
                                          subscriber: SingleObserver<StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel>) {
        val registerCartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        val syohin = registerCartModel.syohin_list.first()
        val cd_syohin = syohin.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")

        // The repository is called directly here rather than through StoreUseCase, so the display
        // store code and member code are taken from the login state and passed in. If the user is
        // not logged in, this throws.
        val cdTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
        val cdKaiin = loginUseCase.cdKaiin ?: throw CdkaiinNotFoundException()

        val registerStoreProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw NotSaveRegisterCartModelInStoreFlow()

        val single = if(registerStoreProductCreationFlow.isPostCard){
            // The size code is passed as stored and may be null, because this path has no null
            // check.
            storeRepository.getItemPage(cd_syohin, cdTenpo, cdKaiin, cdSize = syohin.cd_size)
        } else {
            storeRepository.getItemPage(cd_syohin, cdTenpo, cdKaiin)
        }
        single.map {
            // Only the first page of the response is read. A page number that is not numeric makes
            // toInt throw inside map, which the subscriber receives as an error.
            val no_page = it.page.firstOrNull()?.no_page?.let { no_page ->
                no_page.toInt()
            }
            val cd_ptn_str = it.page.firstOrNull()?.ptn

            // A pattern is chosen only when the first page has a non-empty ptn. In that case the
            // cached photo on the same page and frame supplies it, with CdPtn(1) as the default.
            // For example, if a cached photo on page 3, frame 2 has pattern 4, then 4 is used.
            // With no such photo, 1 is used. With an empty ptn, the result is null.
            val cd_ptn = if(it.page.firstOrNull() != null && cd_ptn_str != null && cd_ptn_str.isNotEmpty()) {
                syohin.photo_list.find { Photo ->
                    Photo.no_page == no_page && Photo.cd_koma == cdKoma
                }?.cd_ptn ?: Photo.CdPtn(1)
            } else {
                null
            }

            StorePhotoAlbumEditActivity.ShowPhotoSelectModalModel(
                    cd_syohin,
                    syohin.cd_size,
                    no_page ?: 0,
                    cdKoma,
                    cd_ptn?.value)

        }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)


    }

    override fun getProductDetail(itemDetailSubscriber: SingleObserver<StoreItemDetailModel>) {
        val registerCartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw NotSaveRegisterCartModelInStoreFlow()
        val syohin = registerCartModel.syohin_list.first()
        val cd_syohin = syohin.cd_syohin ?: throw IllegalStateException("cd_syohinが存在していませんでした")
        // A postcard's detail is requested by size code alone, and any other product's detail by
        // product code.
        val single = if(storeProductCreationFlow.isPostCard){
            val cdSize = syohin.cd_size ?: throw IllegalStateException("cd_sizeが存在していませんでした")
            storeUseCase.getPostCardDetail(cdSize)
        } else {
            storeUseCase.getItemDetail(cd_syohin)
        }
        single.subscribe(itemDetailSubscriber)
    }

    override fun loadHareImageData(subscriber: SingleObserver<List<Pair<Int, String>>>) {
        val registerCartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        val syohin = registerCartModel.syohin_list.first()

        // Photos are emitted on a new thread. flatMap merges the thumbnail requests, so the pairs
        // come in completion order rather than photo_list order. Photos without HareInfo add
        // nothing, and a missing frame code becomes 0. toList emits once every request has
        // finished, giving an empty list when there is none. A failure in any request fails the
        // whole result.
        Observable.fromIterable(syohin.photo_list).observeOn(Schedulers.newThread()).flatMap { photo ->
            return@flatMap (photo.imageInfo as? HareInfo)?.let { hareInfo ->
                hareImageRepository.getThumbnailHareImageDataByHareImage(hareInfo).toObservable()
                        .map { hareImageInfo ->
                            // Pair<cd_koma, hareImageId>
                            Pair(photo.cd_koma ?: 0, HareImage.getHareImageFromHareImageInfo(hareImageInfo).id)
                        }
            }?: Observable.empty()
        }.toList().subscribe(subscriber)
    }
}
