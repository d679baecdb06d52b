package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.ImageInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.Renmei
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.store.Sender

/**
 * Builds the store cart kept in the in-memory cache from sender input and selected images. Both
 * photo-saving methods finish by writing the cart back to that cache.
 */
class StoreUseCaseImpl(
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository
) : StoreUseCase {

    companion object

    override fun saveSenderInfo(sender: Sender) {
        val senderInfo = SenderInfo(
            zipCode = sender.zipCode.toString(),
            address_pref = sender.address.prefectureCity,
            address_city = sender.address.street,
            address_street = sender.address.buildingName,
            tel = sender.tel.toApiString(),
            tel_type = sender.tel.type.id,
            tel2 = sender.tel2?.toApiString(),
            tel2_type = sender.tel2?.type?.id,
            mail_address = sender.mail.value,
            name_family_name = sender.person.familyName,
            anniversary = sender.anniversary?.formatApi(),
            anniversary_cd = sender.anniversarySuffix?.id,
            anniversary_text = sender.sentenceNengoText,
            renmei = listOf(
                Renmei(
                    no = 1,
                    name_first_name = sender.person.firstName,
                    furigana_first_name = sender.person.firstNameKana,
                    oldName = sender.person.oldName
                        ?: "",
                    age = sender.person.age,
                    month = sender.person.month
                )
            ) + (sender.jointSignatures?.map {
                // Joint signers are appended after the primary person, who is always number 1.
                // Their numbers come from each signature's own index, not from list position.
                Renmei(
                    no = it.index,
                    name_first_name = it.firstName,
                    furigana_first_name = it.firstNameKana,
                    oldName = it.oldName,
                    age = it.age?.toInt(),
                    month = it.month?.toInt()
                )
            }?.toList() ?: emptyList()),
            ""
        )

        val cartModel =
            appMemoryCachedRepository.getRegisterCartModel()?.apply {
                // Only the first product line receives the sender info. If there is no cached
                // cart, nothing is written.
                syohin_list?.get(0)?.sender_info = senderInfo
            }

        if (cartModel != null) {
            appMemoryCachedRepository.saveRegisterCartModel(cartModel)
        }
    }

    override fun saveRegisterCartModelForPhotoMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    ) {
        // These checks throw on the caller's thread before subscribing, so the observer never sees
        // this failure.
        val cartModel = getRegisterCartModel() ?: throw IllegalStateException()
        val syohin = cartModel.syohin_list[0]
        val cdSyohin = syohin.cd_syohin ?: throw IllegalStateException()
        val kbHyojiTenpo = getKbHyojiTenpo()
        val cdKaiin = getCdKaiin()

        val cacheStoreItemResponseDetailModel = getCacheStoreItemResponseDetailModel(
            cdSyohinOrCdSize = cdSyohin,
            isPostCard = false
        )
        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(
            cdSyohin = cdSyohin,
            cdSize = syohin.cd_size
        )
        // The work runs off the caller's thread. The cart is saved in doOnSuccess, so the
        // observer's completion arrives only after the cache holds the updated cart.
        Single.just(cartModel)
            .observeOn(Schedulers.newThread())
            .subscribeOn(Schedulers.newThread())
            .flatMap { cartModel: RegisterCartModel ->
                val filteredHareImageList = hareImageList.filter { image ->
                    pictureIds.contains(image.id)
                }

                // A cached item page for this product and size is reused. Otherwise it is fetched
                // from the repository.
                val cacheStoreItemResponseDetailObs =
                    cacheStoreResponseItemPage?.result?.let {
                        Single.just(it)
                    } ?: storeRepository.getItemPage(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                cacheStoreItemResponseDetailObs.map {
                    // Only the first page is used. An empty page list fails the stream with an
                    // index error, which goes to the subscriber.
                    val page = it.page[0]
                    val koma = page.koma
                    filteredHareImageList.mapIndexed { index, imageData ->
                        var imageInfo: ImageInfo? = null
                        // Numeric fields are parsed from strings here. A non-numeric value throws
                        // inside map and is delivered to the subscriber as an error.
                        if (imageData.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) {
                            imageInfo = HareInfo(
                                ym_satuei = imageData.ymSatuei,
                                cd_tenpo = imageData.cdTenpo.toInt(),
                                no_satuei = imageData.noSatuei.toInt(),
                                cd_kokyaku = imageData.cdKokyaku.toLong(),
                                no_dp = imageData.noDp.toLong(),
                                no_studio = imageData.noStudio.toInt(),
                                no_koma = imageData.noKoma.toInt(),
                                kb_hoko = imageData.kbHoko.value
                            )
                        } else {
                            imageInfo = KeInfo(
                                id = imageData.id,
                                kb_hoko = imageData.kbHoko
                            )
                        }
                        val cdKoma = koma.size
                        // When there are more images than koma slots, the extra images fall back
                        // to the first slot. With 3 slots, index 3 and above use koma[0]. With no
                        // slots, cd_koma is null.
                        val komaCd = if (cdKoma <= index) {
                            koma.firstOrNull()?.cd_koma?.toInt()
                        } else koma[index].cd_koma.toInt()

                        Photo(
                            no_page = page.no_page.toInt(),
                            null,
                            cd_koma = komaCd,
                            cd_size = syohin.cd_size,
                            type = ImageType.HARE_IMAGE,
                            imageInfo = imageInfo,
                            cd_char = imageData.cdChar.toInt(),
                            null,
                            null,
                            null,
                            null
                        )
                    }.also { photoListFromHare ->
                        cartModel.syohin_list.firstOrNull()?.apply {
                            // This replaces the whole photo list, so photos saved earlier on this
                            // line are dropped.
                            this.photo_list = photoListFromHare
                        }
                    }

                    cartModel
                }
            }.flatMap { cartModel: RegisterCartModel ->
                val cacheStoreItemResponseDetailObs =
                    cacheStoreItemResponseDetailModel?.result?.let {
                        Single.just(
                            it
                        )
                    } ?: storeRepository.getItemDetail(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                // All three sources must succeed. An error in any of them fails the whole save,
                // and nothing is cached.
                Single.zip(
                    cacheStoreItemResponseDetailObs,
                    getIniTax(),
                    getIniTaxCalc()
                ) { t1, t2, t3 -> t1 to (t2 to t3) }
                    .map { result ->
                        val detail = result.first
                        val price = detail.size?.get(0)
                        val tax = result.second.first.toDouble()
                        val taxCalc = result.second.second
                        // A missing classification code maps to None, which skips the wallpaper
                        // quantity step.
                        val cdBunrui = detail.syohin?.firstOrNull()?.cd_bunrui?.let {
                            Constants.PocketAliceSyohinBunruiCd.fromString(it)
                        } ?: Constants.PocketAliceSyohinBunruiCd.None

                        cartModel.syohin_list.firstOrNull()
                            ?.photo_list?.forEach {
                                // Character-licensed images use the character price when the
                                // detail provides one. Otherwise they use the normal price.
                                val baika = if (CdCharLicenceJudger(it.cd_char).isDisney) {
                                    price?.mn_char_baika_zeinuki ?: price?.mn_baika_zeinuki
                                } else price?.mn_baika_zeinuki

                                val baikaZeinuki = baika?.toInt()
                                // The tax-inclusive price is computed only when a tax-exclusive
                                // price exists, so both stay null together.
                                val baikaZeikomi = baikaZeinuki?.let { zeinuki ->
                                    getBaika(
                                        baikaZeinuki = zeinuki,
                                        tax = tax,
                                        taxCalc = taxCalc
                                    )
                                }

                                // Cost follows the same character-first fallback as the selling
                                // price.
                                val genka = if (CdCharLicenceJudger(it.cd_char).isDisney) {
                                    price?.mn_char_genka ?: price?.mn_genka
                                } else price?.mn_genka

                                val genkaInt = genka?.toInt()

                                val kingakuInfo = KingakuInfo(
                                    baikaZeikomi = baikaZeikomi,
                                    baikaZeinuki = baikaZeinuki,
                                    genka = genkaInt
                                )

                                it.kingaku_info = kingakuInfo
                            }

                        // Wallpaper carts get a quantity of 1 per image, keyed by image id.
                        // Duplicate ids, or images without an id, collapse into one entry.
                        if (cdBunrui == Constants.PocketAliceSyohinBunruiCd.Wallpaper) {
                            val quantity =
                                cartModel.syohin_list.firstOrNull()?.photo_list
                                    ?.associate {
                                        it.imageInfo?.id.orEmpty() to 1
                                    }

                            cartModel.apply {
                                this.quantityMap = quantity!!.toMutableMap()
                            }
                        }

                        cartModel
                    }
            }
            .doOnSuccess { cartModel ->
                appMemoryCachedRepository.saveRegisterCartModel(
                    cartModel = cartModel
                )
            }
            .toCompletable()
            .subscribe(subscriber)
    }

    /**
     * This does the same photo-list rebuild as saveRegisterCartForPhotoMultiSelect but sets no
     * prices or quantities. It also keeps images matching the extra id condition in the filter.
     */
    override fun saveHareImageToRegisterCartForMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    ) {
        val cartModel = getRegisterCartModel() ?: throw IllegalStateException()
        val syohin = cartModel.syohin_list[0]
        val cdSyohin = syohin.cd_syohin ?: throw IllegalStateException()
        val kbHyojiTenpo = getKbHyojiTenpo()
        val cdKaiin = getCdKaiin()

        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(
            cdSyohin = cdSyohin,
            cdSize = syohin.cd_size
        )
        Single.just(cartModel)
            .observeOn(Schedulers.newThread())
            .subscribeOn(Schedulers.newThread())
            .flatMap { cartModel: RegisterCartModel ->

                val filteredHareImageList = hareImageList.filter { image ->
                    pictureIds.contains(image.id) || image.id == ""
                }

                // A cached item page is reused when present. Otherwise it is fetched.
                val cacheStoreItemResponseDetailObs =
                    cacheStoreResponseItemPage?.result?.let {
                        Single.just(it)
                    } ?: storeRepository.getItemPage(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                cacheStoreItemResponseDetailObs.map {
                    // Only the first page is used. An empty page list fails the stream.
                    val page = it.page[0]
                    val koma = page.koma
                    filteredHareImageList.mapIndexed { index, imageData ->
                        var imageInfo: ImageInfo? = null
                        if (imageData.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) {
                            imageInfo = HareInfo(
                                ym_satuei = imageData.ymSatuei,
                                cd_tenpo = imageData.cdTenpo.toInt(),
                                no_satuei = imageData.noSatuei.toInt(),
                                cd_kokyaku = imageData.cdKokyaku.toLong(),
                                no_dp = imageData.noDp.toLong(),
                                no_studio = imageData.noStudio.toInt(),
                                no_koma = imageData.noKoma.toInt(),
                                kb_hoko = imageData.kbHoko.value
                            )
                        } else {
                            imageInfo = KeInfo(
                                id = imageData.id,
                                kb_hoko = imageData.kbHoko
                            )
                        }
                        val cdKoma = koma.size
                        // Images beyond the number of koma slots reuse the first slot's code.
                        val komaCd = if (cdKoma <= index) {
                            koma.firstOrNull()?.cd_koma?.toInt()
                        } else koma[index].cd_koma.toInt()

                        Photo(
                            no_page = page.no_page.toInt(),
                            null,
                            cd_koma = komaCd,
                            cd_size = syohin.cd_size,
                            type = ImageType.HARE_IMAGE,
                            imageInfo = imageInfo,
                            cd_char = imageData.cdChar.toInt(),
                            null,
                            null,
                            null,
                            null
                        )
                    }.also { photoListFromHare ->
                        cartModel.syohin_list.firstOrNull()?.apply {
                            // This replaces the existing photo list on the first product line.
                            this.photo_list = photoListFromHare
                        }
                    }

                    cartModel
                }
            }
            .doOnSuccess { cartModel ->
                appMemoryCachedRepository.saveRegisterCartModel(
                    cartModel = cartModel
                )
            }
            .toCompletable()
            .subscribe(subscriber)
    }
}
