/*
 * Adds a photo chosen on the store's photo-select screen to the photo list of the first product in
 * the cart model held by the store use case. One Single chain threads a single photo-list builder
 * through each step in order: it loads the image by its type, then the item page and detail (plus
 * a postcard detail for Tamen mounts), then the tax rate and tax-calc string, and finally the
 * page, koma, pattern, size and trimming values. The builder merges the new entry with the
 * existing photo list and writes the sorted result back into the shared cart model. Completion or
 * the first error reaches the caller's observer.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.observers.DisposableCompletableObserver

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow

class RegisterCartModelUseCaseImpl(
    private val storeUseCase: StoreUseCase,
    private val hareImageRepository: HareImageRepository,
    private val keImageRepository: KeImageRepository
) : RegisterCartModelUseCase {

    /**
     * 選択された商品情報をRegisterCartModelに保存
     */
    override fun saveSelectedPhotoToRegisterCartModel(cdSyohin: Int,
                                                      cdSize: Int?,
                                                      noPage: Int,
                                                      cdKoma: Int,
                                                      cdPtn: Int?,
                                                      imageInfoId: String,
                                                      imageInfoTypeId: Int,
                                                      trimmedModel: TrimmedModel?,
                                                      subscriber: DisposableCompletableObserver) {

        // These checks throw on the calling thread before anything is subscribed, so the observer
        // gets no onError for a missing cart model, an empty product list or a missing creation
        // flow.
        val registerCartModel = storeUseCase.registerCartModel ?: throw IllegalStateException("選択商品情報が取得できません")
        val syohinList = registerCartModel.syohin_list
        if (syohinList.isEmpty()) {
            throw IllegalStateException("選択商品情報がありません")
        }

        val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw IllegalStateException("商品フローが取得できません")
        // Each flatMap starts only after the previous Single succeeds, and every step mutates the
        // same builder. An error in any repository or store call skips the later steps and goes to
        // the subscriber's onError.
        Single.just(Syohin.PhotoListBuilderForStorePhotoSelect())
                .flatMap{ photoListBuilder ->
                    // ImageInfoを取得して追加
                    when(ImageInfo.ImageType.of(imageInfoTypeId)) {
                        // HARE thumbnails are converted to a HareImage so that both branches give
                        // a value the builder's addImageInfo accepts.
                        ImageInfo.ImageType.HARE -> {
                            hareImageRepository.getThumbnailHareImageDataByPictureId(imageInfoId)
                                    .map { HareImage.getHareImageFromHareImageInfo(it) }
                        }
                        ImageInfo.ImageType.KE -> {
                            keImageRepository.getKeImageForImageMergeFromPictureId(imageInfoId)
                        }
                        else -> {
                            // Unknown type ids are loaded the same way as KE.
                            keImageRepository.getKeImageForImageMergeFromPictureId(imageInfoId)
                        }
                    }.map {
                        photoListBuilder.addImageInfo(it)
                        photoListBuilder
                    }
                }
                .flatMap { photoListBuilder ->
                    setPhotoListBuilderInfo(
                            storeProductCreationFlow,
                            cdSyohin,
                            cdSize,
                            noPage,
                            cdKoma,
                            cdPtn,
                            photoListBuilder
                    )
                }
                .flatMap { photoListBuilder ->
                    storeUseCase.iniTax.map { tax ->
                        val taxDouble = tax.toDoubleOrNull()
                        // Throwing inside map turns a bad rate into an onError. For example, "8"
                        // becomes 8.0, while "abc" gives null and fails the chain.
                        if(taxDouble == null) throw IllegalStateException("消費税率が正しく取得できません")
                        photoListBuilder.addTax(taxDouble)

                        photoListBuilder
                    }
                }
                .flatMap { photoListBuilder ->
                    storeUseCase.iniTaxCalc.map { taxCalc ->
                        photoListBuilder.addTaxCalcString(taxCalc)
                        photoListBuilder
                    }
                }
                .map { photoListBuilder ->
                    photoListBuilder.addTrimmedModel(trimmedModel)
                    // These values are set only after the item lookups, so the builder holds them
                    // when build runs.
                    photoListBuilder.addNoPage(noPage)
                    photoListBuilder.addCdPtn(cdPtn)
                    photoListBuilder.addCdKoma(cdKoma)
                    photoListBuilder.addCdSize(cdSize)
                    // 元々設定されていたPhotoListを追加
                    photoListBuilder.addPhotoList(registerCartModel.syohin_list.first().photo_list)

                    val l = photoListBuilder.build()
                    // Photos are ordered by page, then by koma. For example, (page 2, koma 1), (1,
                    // 3) and (1, 2) become (1, 2), (1, 3), (2, 1).
                    registerCartModel.syohin_list.first().photo_list = l.sortedWith(compareBy(Photo::no_page, Photo::cd_koma))
                    // This is the map's last expression, so its result becomes the emitted value,
                    // which toCompletable discards. It runs after build has already produced the
                    // list.
                    photoListBuilder.clearImageInfo()
                }
                .toCompletable()
                .subscribe(subscriber)
    }

    /**
     * Fills the builder with the item page and item detail and, for Tamen mounts, with the
     * postcard detail of the chosen koma. It emits the same builder once all of these are added.
     */
    private fun setPhotoListBuilderInfo(
            flow: StoreProductCreationFlow,
            cdSyohin: Int,
            cdSize: Int?,
            noPage: Int,
            cdKoma: Int?,
            cdPtn: Int?,
            photoListBuilder: Syohin.PhotoListBuilderForStorePhotoSelect
    ): Single<Syohin.PhotoListBuilderForStorePhotoSelect> {

        // はがき用cd_sizeが存在するか
        val cd_size: Int? = if (flow.isPostCard) cdSize else null

        // The size is passed to the page lookup only in the postcard flow; otherwise null is
        // passed.
        return storeUseCase!!.getItemPage(cdSyohin, cd_size).flatMap{ itemPage ->
            photoListBuilder.add(itemPage)
            // A postcard flow with a size reads the postcard detail for that size; every other
            // case reads the product detail.
            if (flow.isPostCard && cdSize != null) {
                storeUseCase!!.getPostCardDetail(cdSize!!)
            } else {
                storeUseCase!!.getItemDetail(cdSyohin)
            }.flatMap { itemDetail ->
                photoListBuilder.addStoreItemDetailModel(itemDetail)

                // The flag is read from the first product in the detail. If it is missing or not
                // numeric, the Single fails.
                val kb_tamen = itemDetail.result?.syohin?.firstOrNull()?.kb_tamen?.toIntOrNull()
                        ?: throw IllegalStateException("多面台紙フラグが取得できません")
                if (Constants.KbTamen.of(kb_tamen) == Constants.KbTamen.Tamen) {
                    val page: StoreItemPagePageModel? = itemPage.result?.page?.firstOrNull { page -> page.no_page == noPage.toString() }
                    // The koma is looked up in the komas for the given pattern on the page whose
                    // number matches noPage. Both are compared as strings, so noPage 1 matches
                    // "1".
                    val koma: StoreItemPagePageKomaModel? = page?.let {it.getKomas(cdPtn)}?.firstOrNull { koma -> koma.cd_koma == cdKoma.toString() }
                    // The koma's own size is preferred, then the size argument. For example, a
                    // koma size "12" gives 12, while a missing koma with cdSize 5 gives 5. If both
                    // are absent, the chain fails.
                    val realCdSize = koma?.cd_size?.toIntOrNull() ?: cdSize ?: throw IllegalStateException("cdSizeが取得できませんでした")
                    storeUseCase!!.getPostCardDetail(realCdSize)
                            .map {
                                photoListBuilder.addStoreItemDetailModelForTamen(it)
                                photoListBuilder
                            }
                } else {
                    // Mounts that are not Tamen pass the builder on unchanged.
                    Single.just(photoListBuilder)
                }
            }
        }
    }
}
