/*
 * Turns repository and sibling use-case results into domain models for the photo-history screens
 * and hands them to caller-supplied RxJava observers or returned Singles. Most methods map a
 * repository Single and subscribe the given observer, or pass straight through to LoginUseCase,
 * StoreUseCase or HareImageUseCase. The login token is read from LoginUseCase on every API call.
 * Five of those calls send an empty string when no token exists, while getSatuei throws instead.
 * getSatuei also blocks a worker thread to attach privilege lists to each shooting model, and
 * registerCart assembles one cart item from an item detail and the chosen photos.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.util.Log

import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.data_order.entity.HareInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.KingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Photo
import jp.co.telderel.pocketalice.family.data.data_order.entity.PhotoKingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderPhotoListModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.UpdateSatueiNaiyoResult
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax

/**
 * The only state this class keeps besides its injected collaborators is the shared date formatter.
 * Only getSatueiList and getSatuei pick threads themselves: they map on a new thread and deliver
 * on the Android main thread. Every other method leaves threading to the repository or the
 * delegate.
 */
class PhotoHistoryUseCaseImpl
@Inject constructor(
        val application: Application,
        private val hareImageRepository: HareImageRepository,
        private val dataOrderRepository: DataOrderRepository,
        private val privilegeUseCase: PrivilegeUseCase,
        private val loginUseCase: LoginUseCase,
        private val storeUseCase: StoreUseCase,
        private val hareImageUseCase: HareImageUseCase,
        private val iniFileDataRepository: IniFileDataRepository)
    : PhotoHistoryUseCase {


    // Used by registerCart to turn each shooting date into the eight-digit yyyyMMdd text that
    // HareInfo.ym_satuei carries.
    private val format = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")

    // Builds a Tax from the tax-exclusive price, the rate and the calculation mode parsed by
    // Tax.TaxCalc.of, and returns its tax-included price. Rounding depends entirely on Tax.
    private fun getBaika(baikaZeinuki: Int, tax: Double, taxCalcString: String): Int {
        return Tax(price = baikaZeinuki, taxRate = tax, taxCalc = Tax.TaxCalc.of(taxCalcString)).priceIncludeTax
    }

    /**
     * 写真履歴(撮影情報一覧)の取得
     */
    override fun getSatueiList(pageNum: Int,
                               rowNumPerPage: Int,
                               kbSort: SortDirection,
                               flOrder: FetchType,
                               invitation: Invitation?,
                               subscriber: SingleObserver<PhotoHistoryModel>) {

        // A missing token becomes an empty string, so the request is still sent instead of failing
        // locally. The response is mapped on a fresh thread and delivered to the subscriber on the
        // main thread.
        hareImageRepository.getSatueiListSorted(loginUseCase.getToken() ?: "", pageNum, rowNumPerPage, kbSort, flOrder, invitation)
                .observeOn(Schedulers.newThread())
                .map {
                    // Converts each raw entry with SatueiModel.getSatueiModel, keeping the
                    // response order.
                    val photoModelList = mutableListOf<SatueiModel>()
                    it.satuei_list.forEach { satuei ->
                        photoModelList.add(SatueiModel.getSatueiModel(satuei))
                    }
                    // The count comes from qn_satuei, not from the list size. A value that toInt
                    // cannot parse throws inside map, and RxJava routes that to the subscriber's
                    // onError.
                    PhotoHistoryModel(it.qn_satuei.toInt(), photoModelList)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    /**
     * 写真履歴(撮影情報一覧)の取得
     */
    override fun getSatuei(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?, noSatuei: String, subscriber: SingleObserver<PhotoHistoryModel>) {
        // Unlike getSatueiList, a missing token throws IllegalStateException right here, before
        // any Single exists. The exception therefore reaches the caller directly and the
        // subscriber is never called.
        hareImageRepository.getSatuei(loginUseCase.getToken() ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。"), cdKokyaku, ymSatuei, cdTenpo, noSatuei)
                .observeOn(Schedulers.newThread())
                .map {
                    val photoModelList = mutableListOf<SatueiModel>()
                    it.result?.satuei_list?.forEach { satuei ->
                        photoModelList.add(SatueiModel.getSatueiModel(satuei))
                    }
                    PhotoHistoryModel(qnSatuei = it.result?.qn_satuei?.toInt() ?: 0, satueiList = photoModelList)
                }
                /**
                 * プランが有効か判定して登録する
                 */
                .map { photoHistoryModel ->
                    val photoList = Observable.fromIterable(photoHistoryModel.satueiList)

                    /**
                     * 【要リファクタリング】 操作権限チェックのため、２プラン分をまず読み込んでる。
                     * 【要リファクタリング】 PrivilegeCollectionから直接取れるようにすれば良い感じになる。
                     */
                    val dataOrderPrivilegeList = privilegeUseCase.getDataOrderPrivilegeList().observeOn(Schedulers.newThread()).blockingGet()
                    val myHistoryPrivilegeList = privilegeUseCase.getMyHistoryPrivilegeList().observeOn(Schedulers.newThread()).blockingGet()

                    // For each shooting model, scans every data-order privilege. A privilege that
                    // matches on store code, shooting year-month and shooting number is assigned
                    // to the model. If several match, the last one in the list wins, and with no
                    // match the field keeps its previous value. The list built by the inner map is
                    // discarded; only the assignment matters.
                    photoList.map {
                        photoModel ->
                        dataOrderPrivilegeList.list.map { privilege ->
                            if (photoModel.cdTenpo == privilege.cd_tenpo
                                    && photoModel.ymSatuei == privilege.ym_satuei
                                    && photoModel.noSatuei == privilege.no_satuei
                            ) {
                                photoModel.dataOrderPrivilege = privilege
                            }
                        }
                        photoModel
                    }
                            .map {
                                // Applies the same three-key matching to the my-history
                                // privileges. This map emits the discarded inner list instead of
                                // the model, which is harmless only because nothing reads the
                                // emitted values.
                                photoModel ->
                                myHistoryPrivilegeList.list.map { privilege ->
                                    if (photoModel.cdTenpo == privilege.cd_tenpo
                                            && photoModel.ymSatuei == privilege.ym_satuei
                                            && photoModel.noSatuei == privilege.no_satuei
                                    ) {
                                        photoModel.myHistoryPrivilege = privilege
                                    }
                                }
                            }
                            .blockingSubscribe()
                    // The blockingSubscribe just above makes the Observable run to completion on
                    // this thread. The SatueiModel objects inside photoHistoryModel are therefore
                    // already updated when it is returned. Without it the lazy Observable would
                    // never run and no privilege would be attached.
                    photoHistoryModel
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    // The repository takes shooting numbers as strings, so each Int is converted first, keeping
    // order. The results come back without image data.
    override fun getHareImageListWithoutImageByNoSatueiList(noSatueiList: List<Int>,
                                                            subscriber: SingleObserver<List<HareImage>>) {
        val list = mutableListOf<String>()
        noSatueiList.forEach { list.add(it.toString()) }
        hareImageRepository.getHareImageDataByNoSatueiListWithoutImage(list)
                .map { it.map { HareImage.getHareImageFromHareImageInfo(it) } }
                .subscribe(subscriber)
    }


    override fun getHareImageListByNoSatuei(noSatuei: Int,
                                            subscriber: SingleObserver<List<HareImage>>) {
        // Fetches every image for one shooting number, with image data, and converts each
        // HareImageInfo into a HareImage.
        hareImageRepository.getHareImageDataByNoSatuei(noSatuei.toString())
                .map { it.map { HareImage.getHareImageFromHareImageInfo(it) } }
                .subscribe(subscriber)
    }

    // The observer form only subscribes to the Single-returning overload, so both forms share one
    // query and one mapping.
    override fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage,
                                                                                subscriber: SingleObserver<List<HareImage>>) {
        getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(specifyingHareImage)
                .subscribe(subscriber)
    }

    override fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage): Single<List<HareImage>> {
        // The shooting year-month, store code and shooting number together select the thumbnails,
        // fetched without image data.
        return hareImageRepository.getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(specifyingHareImage.ymSatuei, specifyingHareImage.cdTenpo, specifyingHareImage.noSatuei)
                .map { it.map { HareImage.getHareImageFromHareImageInfo(it) } }
    }


    override fun getThumbnailHareImageByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage,
                                                                subscriber: SingleObserver<List<HareImage>>) {
        // Same three-key lookup as the overload above, but this repository call includes the image
        // data.
        hareImageRepository.getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsuei(specifyingHareImage.ymSatuei, specifyingHareImage.cdTenpo, specifyingHareImage.noSatuei)
                .map { it.map { HareImage.getHareImageFromHareImageInfo(it) } }
                .subscribe(subscriber)
    }

    override fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(specifyingHareImageList: List<DataSpecifyingHareImage>,
                                                                                    subscriber: SingleObserver<List<HareImage>>,
                                                                                    cdInvitation: String?) {
        // Looks up thumbnails for many keys in one repository call. cdInvitation is passed through
        // unchanged and may be null.
        hareImageRepository.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(specifyingHareImageList, cdInvitation)
                .map { it.map { HareImage.getHareImageFromHareImageInfo(it) } }
                .subscribe(subscriber)
    }

    /**
     * 会員コードの取得
     */
    override fun getKaiinCd(): Long {
        // Returns 0 when LoginUseCase has no member code, so callers cannot tell "not logged in"
        // apart from a real code of 0.
        return loginUseCase.cdKaiin ?: 0
    }

    /**
     * 写真の有効期限の取得
     */
    override fun getYmHareKigen(): Date {
        // Delegates to LoginUseCase without any fallback.
        return loginUseCase.getYmHareKigen()
    }

    /**
     * データ注文写真一覧の取得
     */
    override fun getDataOrderPhotoList(kbDataOrder: DataOrderType,
                                       satueiModel: SatueiModel,
                                       subscriber: SingleObserver<DataOrderPhotoListModel>) {

        // Creates a new formatter with the same yyyyMMdd pattern as the format field, so the
        // request gets the shooting date as eight digits.
        val ymSatuei = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(satueiModel.ymSatuei)

        // A missing token is sent as an empty string. The store code and shooting number come
        // straight from satueiModel.
        dataOrderRepository.getDataOrderPhotoList(loginUseCase.getToken() ?: "", kbDataOrder, satueiModel.cdTenpo, ymSatuei, satueiModel.noSatuei)
                .map {
                    // Walks photo_list in order and converts each element with
                    // PhotoModel.getPhotoModelFromDataOrderPhoto. The result is copied into a new
                    // ArrayList for the model.
                    val iterator = it.photo_list.iterator()
                    val photoModelList = mutableListOf<PhotoModel>()
                    while (iterator.hasNext()) {
                        photoModelList.add(PhotoModel.getPhotoModelFromDataOrderPhoto(iterator.next()))
                    }
                    DataOrderPhotoListModel(ArrayList(photoModelList))
                }
                .subscribe(subscriber)
    }

    override fun checkCart(cdSyohin: Int,
                           subscriber: SingleObserver<StoreCheckCartModel>) {
        // Only the product code and token vary here; the third argument is always null from this
        // method.
        dataOrderRepository.checkCart(loginUseCase.getToken() ?: "", cdSyohin, null)
                .map { StoreCheckCartModel(it.fl_enable_cart) }
                .subscribe(subscriber)
    }

    override fun getItemDetail(cdSyohin: Int,
                               subscriber: SingleObserver<StoreItemDetailModel>) {
        // The display-store value falls back to KbHyojiTenpo.NONE when there is no login info or
        // it has no kbHyojiTenpo. The member code falls back to 0.
        storeUseCase.getItemDetail(
                cdSyohin,
                loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: KbHyojiTenpo.NONE.value,
                loginUseCase.cdKaiin ?: 0,
                subscriber
        )
    }

    // Single-returning variant with the same two fallbacks as the observer form above.
    override fun getItemDetail(cdSyohin: Int): Single<StoreItemDetailModel> {
        return storeUseCase.getItemDetail(
                cdSyohin,
                loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: KbHyojiTenpo.NONE.value,
                loginUseCase.cdKaiin ?: 0
        )
    }

    // Same fallbacks as getItemDetail, but routed to the postcard-detail lookup of StoreUseCase.
    override fun getPostcardDetail(cdSyohin: Int,
                                   subscriber: SingleObserver<StoreItemDetailModel>) {
        storeUseCase.getPostCardDetail(
                cdSyohin,
                loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: KbHyojiTenpo.NONE.value,
                loginUseCase.cdKaiin ?: 0,
                subscriber
        )
    }

    // Delegates to StoreUseCase unchanged.
    override fun getItemPage(cdSyohin: Int,
                             subscriber: SingleObserver<StoreItemPageModel>) {
        /**
         * 記事コードからアイテムページを取得
         */
        storeUseCase.getItemPage(cdSyohin, subscriber)
    }

    // Single-returning variant of the item-page lookup, also delegating to StoreUseCase unchanged.
    override fun getItemPage(cdSyohin: Int): Single<StoreItemPageModel> {
        return storeUseCase.getItemPage(cdSyohin)
    }

    /**
     * カートに登録する。
     */
    override fun registerCart(kbOrder: OrderType,
                              tax: Double,
                              taxCalc: String,
                              cdSyohin: Int,
                              itemDetail: StoreItemDetailSyohinModel,
                              dataOrderPhotoList: List<PhotoModel>,
                              satueiModel: SatueiModel,
                              subscriber: CompletableObserver) {

        // Debug log that marks entry into cart registration.
        Log.d(this.javaClass.name, ".registerCart")

        // A null tax-exclusive price counts as 0. A value that toInt rejects is rethrown as
        // IllegalArgumentException naming the field. Everything up to the repository call runs
        // synchronously, so such failures reach the caller and the subscriber is never notified.
        val baika = getBaika(
                try {
                    itemDetail.mn_baika_zeinuki?.toInt() ?: 0
                } catch (e: Exception) {
                    throw IllegalArgumentException("invalid argument: mn_baika_zeinuki = " + itemDetail.mn_baika_zeinuki, e)
                },
                tax,
                taxCalc
        )

        // The whole price sits on the product, with quantity fixed at 1. Each photo below carries
        // zero amounts. A null cost stays null here, unlike the price, which defaults to 0.
        val kingakuInfo = KingakuInfo(
                qn_su = 1,
                mn_baika = baika,
                mn_baika_zeinuki = try {
                    // Parses the same field again with the same rules, so this tax-exclusive price
                    // always equals the one given to getBaika.
                    itemDetail.mn_baika_zeinuki?.toInt() ?: 0
                } catch (e: Exception) {
                    throw IllegalArgumentException("invalid argument: mn_baika_zeinuki = " + itemDetail.mn_baika_zeinuki, e)
                },
                mn_genka = try {
                    itemDetail.mn_genka?.toInt()
                } catch (e: Exception) {
                    throw IllegalArgumentException("invalid argument: mn_genka = " + itemDetail.mn_genka, e)
                }
        )

        // Every photo in the order is tagged with the HARE_IMAGE image type.
        val dcImageType = ImageType.HARE_IMAGE.value

        /**
         * photoリストを作成
         */
        val photoList = mutableListOf<Photo>()
        // no_page is the 1-based position in dataOrderPhotoList, so with three photos the values
        // are 1, 2 and 3. Every photo gets the same shooting fields from satueiModel. Any field
        // that fails to convert aborts the whole registration.
        dataOrderPhotoList.mapIndexed { index, photo ->
            photoList.add(
                    Photo(
                            cd_koma = 1,
                            no_page = index + 1,
                            kb_gazo = dcImageType,
                            hare_info = HareInfo(
                                    ym_satuei = format.format(satueiModel.ymSatuei),
                                    cd_tenpo = satueiModel.cdTenpo,
                                    no_satuei = satueiModel.noSatuei,
                                    cd_kokyaku = try {
                                        // The customer code comes from the shooting model and so
                                        // is identical for every photo. A non-numeric value fails
                                        // the whole registration.
                                        satueiModel.cdKokyaku.toLong()
                                    } catch (e: Exception) {
                                        throw IllegalArgumentException("invalid argument: cd_kokyaku = " + satueiModel.cdKokyaku, e)
                                    },
                                    no_dp = try {
                                        // Each of the per-photo numeric fields from here on
                                        // (no_dp, no_studio, no_koma, kb_hoko) is parsed the same
                                        // way and names itself in the exception.
                                        photo.noDp.toLong()
                                    } catch (e: Exception) {
                                        throw IllegalArgumentException("invalid argument: no_dp = " + photo.noDp, e)
                                    },
                                    no_studio = try {
                                        photo.noStudio.toInt()
                                    } catch (e: Exception) {
                                        throw IllegalArgumentException("invalid argument: no_studio = " + photo.noStudio, e)
                                    },
                                    no_koma = try {
                                        photo.noKoma.toInt()
                                    } catch (e: Exception) {
                                        throw IllegalArgumentException("invalid argument: no_koma = " + photo.noKoma, e)
                                    },
                                    kb_hoko = try {
                                        photo.kbHoko.toInt()
                                    } catch (e: Exception) {
                                        throw IllegalArgumentException("invalid argument: kb_hoko = " + photo.kbHoko, e)
                                    }
                            ),
                            cd_char = photo.cdChar.toInt(),
                            kingaku_info = PhotoKingakuInfo(
                                    mn_baika_zeinuki = 0,
                                    mn_genka = 0,
                                    mn_baika = 0)
                    )
            )
        }

        /* 商品を作成 */
        val syohin = Syohin(
                cd_syohin = cdSyohin,
                kingaku_info = kingakuInfo,
                kb_fukamei = DetailAdditionType.NORMAL.value,
                photo_list = photoList
        )

        // Sends one product wrapping all selected photos. Completion or failure goes to the
        // CompletableObserver, and an empty token is sent when none is stored.
        dataOrderRepository.registerCart(loginUseCase.getToken() ?: "", kbOrder, listOf(syohin))
                .subscribe(subscriber)
    }

    override fun updateSatueiNaiyo(satueiModel: SatueiModel,
                                   kjNaiyo: String,
                                   subscriber: SingleObserver<UpdateSatueiNaiyoResult>) {
        // Passes the shooting fields straight from satueiModel, with no date formatting in this
        // method, along with the new text kjNaiyo.
        dataOrderRepository.updateSatueiNaiyo(
                knToken = loginUseCase.getToken() ?: "",
                cdTenpo = satueiModel.cdTenpo,
                cdKokyaku = satueiModel.cdKokyaku,
                noSatuei = satueiModel.noSatuei,
                ymSatuei = satueiModel.ymSatuei,
                kjNaiyo = kjNaiyo
        )
                .map {
                    // Copies the error fields of the response. When the response has no error
                    // object, code, message and kbError are all null.
                    UpdateSatueiNaiyoResult(
                            code = it.error?.code,
                            message = it.error?.message,
                            kbError = it.error?.data?.kb_error)
                }.subscribe(subscriber)

    }

    override fun getSsokey(subscriber: SingleObserver<GetSsokeyResult>) {
        // Delegates to LoginUseCase; no mapping happens here.
        loginUseCase.getSsokey(subscriber)
    }

    // Delegates to LoginUseCase; this class adds nothing to the result.
    override fun fetchLoginUserAllInfo(subscriber: SingleObserver<LoginUserAllInfo>) {
        loginUseCase.fetchLoginUserAllInfo(subscriber)
    }


    // Fetches a single thumbnail for one HareImageInfo and converts it into a HareImage.
    override fun getThumbnailHareImageDataByHareImageInfo(hareImageInfo: HareImageInfo,
                                                          subscriber: SingleObserver<HareImage>) {
        hareImageRepository.getThumbnailHareImageDataByHareImage(hareImageInfo)
                .map { HareImage.getHareImageFromHareImageInfo(it) }
                .subscribe(subscriber)
    }

    override fun getThumbnailHareImageFromHareImageInfoList(hareImageInfoList: List<HareImageInfo>,
                                                            subscriber: SingleObserver<List<HareImage>>) {
        // Delegates the whole list to HareImageUseCase, which subscribes the observer itself.
        hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList, subscriber)
    }

    override fun getIniYakimashiHareEnableYears(subscriber: SingleObserver<String>) {
        // Reads one ini key. A null result becomes an empty string, so the subscriber never sees
        // null, and turning the text into years is left to the caller.
        iniFileDataRepository.getIniKey(Constants.EsSymtemIniKey.YAKIMASHI_HARE_ENABLE_YEARS.rawValue)
                .map { it.result ?: "" }
                .subscribe(subscriber)

    }

    override fun getIniYakimashiExtendBeforeDays(subscriber: SingleObserver<String>) {
        // Same ini lookup for the extend-before-days key. A missing value is likewise delivered as
        // an empty string, not null.
        iniFileDataRepository.getIniKey(Constants.EsSymtemIniKey.YAKIMASHI_EXTEND_BEFORE_DAYS.rawValue)
                .map { it.result ?: "" }
                .subscribe(subscriber)
    }

}
