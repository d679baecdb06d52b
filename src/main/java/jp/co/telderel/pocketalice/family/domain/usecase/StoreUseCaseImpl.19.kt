package jp.co.telderel.pocketalice.family.domain.usecase

import com.google.gson.GsonBuilder

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.gson.CustomExclusionStrategy
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave

class StoreUseCaseImpl(
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val iniFileDataRepository: IniFileDataRepository,
    private val storeTempSaveRepository: StoreTempSaveRepository
) : StoreUseCase {

    override fun saveTempOrderItem(lastStepActivity: String): Completable {
        val itemRegisterCart = appMemoryCachedRepository.getRegisterCartModel()
        val categoryItemSelected = getCacheCategoryItemSelected() ?: ""
        // With no cart or an empty syohin_list, the codes default to -1 and nowPosition to 0, and
        // the record is still saved.
        val cdSyohin = itemRegisterCart?.syohin_list?.firstOrNull()?.cd_syohin ?: -1
        val cdSize = itemRegisterCart?.syohin_list?.firstOrNull()?.cd_size ?: -1
        val nowPosition = itemRegisterCart?.storeProductCreationFlow?.nowPosition ?: 0
        val isPostCard = itemRegisterCart?.storeProductCreationFlow?.isPostCard ?: false
        val thumbLocalPath = itemRegisterCart?.thumbnailPathTempSave ?: ""
        // tempSaveId is read only after this call, so it picks up whatever id the call leaves on
        // the cart. Moving the read above it would capture the previous value.
        createTempSaveIdAndSaveToRegisterCart()
        val tempSaveId = itemRegisterCart?.tempSaveId ?: ""

        // The return values are discarded. This pass must stay before toJson so that whatever it
        // changes on each photo is in the serialized snapshot.
        itemRegisterCart?.syohin_list?.forEach { syohin ->
            syohin.photo_list.forEach { photo ->
                photo.getImageInfoByType()
            }
        }
        // CustomExclusionStrategy decides which cart fields are left out of both the cached screen
        // data and the stored jsonValue.
        val jsonValue = GsonBuilder()
            .setExclusionStrategies(CustomExclusionStrategy())
            .create()
            .toJson(itemRegisterCart)
        appMemoryCachedRepository.saveTempSaveScreenData(jsonValue)
        val itemTempSave = StoreItemTempSave(
            id = tempSaveId,
            cd_syohin = cdSyohin,
            cd_size = cdSize,
            is_post_card = isPostCard,
            categoryItemSelected = categoryItemSelected,
            nowPosition = nowPosition,
            lastStepActivity = lastStepActivity,
            yyyymmdd = DateUtil.getNowToString("yyyyMMddHHmmssSSS"),
            update_at = DateUtil.getNowToString("yyyyMMddHHmmssSSS"),
            jsonValue = jsonValue,
            thumbnailPathTempSave = thumbLocalPath
        )
        return storeTempSaveRepository.save(itemTempSave)
    }

    override fun saveTempOrderItemClone(item: StoreItemTempSave): Completable {
        return storeTempSaveRepository.save(item)
    }

    override fun fetchTempSaveItem(tempSaveId: String): Single<StoreItemTempSave> {
        return storeTempSaveRepository.fetchTempItem(tempSaveId).toSingle()
    }

    override fun fetchTempSaveItemByMaybe(tempSaveId: String): Maybe<StoreItemTempSave> {
        return storeTempSaveRepository.fetchTempItemMayBe(tempSaveId)
    }

    override fun fetchAllTempSaveItems(): Single<List<StoreItemTempSave>> {
        return storeTempSaveRepository.fetchTempItems().toList()
    }

    override fun removeTempSaveItem(tempSaveId: String): Completable {
        return storeTempSaveRepository.delete(tempSaveId)
    }

    override fun deleteAllTempSave(): Completable {
        return storeTempSaveRepository.deleteAll()
    }

    override fun fetchPostCardDiscount(cdSyohin: Int): Single<List<StoreItemDetailSyohinModel>> {
        val kbHyojiTenpo = getKbHyojiTenpo()
        val cdKaiin = getCdKaiin()
        val cdSyohinRegular =
            if (Constants.highEndPostCardSyohins().contains(cdSyohin)) 990104 else 990102
        val cdSyohinBirth =
            if (Constants.highEndPostCardSyohins().contains(cdSyohin)) 990105 else 990103
        // Each request subscribes on its own new thread, so zip runs both at once. If either
        // request fails, the whole Single fails.
        val callPostCardRegular = storeRepository
            .getItemDetail(
                cdSyohinRegular,
                kbHyojiTenpo,
                cdKaiin
            ).subscribeOn(Schedulers.newThread())
        val callPostCardBirth = storeRepository
            .getItemDetail(
                cdSyohinBirth,
                kbHyojiTenpo,
                cdKaiin
            ).subscribeOn(Schedulers.newThread())
        // Results are zipped in regular-then-birth order.
        return Single.zip(callPostCardRegular, callPostCardBirth,
            { regular, birth ->
                mutableListOf<ResponseItemDetailResult>().apply {
                    add(regular)
                    add(birth)
                }

            })
            .map {
                val listResult = mutableListOf<StoreItemDetailSyohinModel>()
                for (postCard in it) {
                    val postCardMapper =
                        StoreMapper.storeItemDetailMapper(postCard).result?.syohin?.firstOrNull()
                    // Results with no syohin are skipped. The list may hold 0, 1 or 2 entries, so
                    // position alone does not tell which postcard an entry is.
                    val postCardItem = postCardMapper ?: continue
                    listResult.add(postCardItem)
                }
                return@map listResult.toList()
            }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getTotalPriceIncludeTax(priceWithoutTax: Int): Single<Int> {
        val taxRatePair = getTaxRatePair()
        val taxCalcStrategy = taxRatePair?.taxCalcStrategy
        val taxRate = taxRatePair?.taxRate
        // The cache is used only when both rate and strategy are present. If either is missing,
        // both values are read from the ini file.
        return if (taxRatePair != null && taxRate != null && taxCalcStrategy != null) {
            val taxRateObservable = Single.just(taxRate)
            val taxCalcStrategyObservable = Single.just(taxCalcStrategy)
            Single.zip(taxRateObservable, taxCalcStrategyObservable, { rate, strategy ->
                Pair(rate, strategy)

            }).map {
                val taxRateDouble = it.first.toDouble()
                val taxCalcStrategyPrice = it.second
                (Tax(
                    priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax)
            }
        } else {
            // get tax rate from ini file
            val callIniTax = iniFileDataRepository
                .getIniTax()
                .map { it.result ?: "" }
            // get tax calc strategy from ini file
            val callIniTaxCalcStrategy = iniFileDataRepository
                .getIniKey("TAX_CALC")
                .map { it.result ?: "" }

            return Single.zip(callIniTax, callIniTaxCalcStrategy, { taxRate, taxCalcStrategy ->
                Pair(taxRate, taxCalcStrategy)
            }).map {
                val taxRateDouble = it.first.toDouble()
                val taxCalcStrategyPrice = it.second
                Tax(
                    priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax
            }
        }
    }

    override fun getTotalPriceDiscountSyohin(discountSyohin: DiscountSyohin): Single<DiscountSyohin> {
        val taxRatePair = getTaxRatePair()
        val taxCalcStrategy = taxRatePair?.taxCalcStrategy
        val taxRate = taxRatePair?.taxRate
        // get tax rate from memory first
        val taxRateObservable = if (taxRatePair != null && taxRate != null) {
            Single.just(taxRate)
        } else {
            iniFileDataRepository
                .getIniTax()
                .map { it.result ?: "" }
        }
        // get tax calc strategy from memory first
        val taxCalcStrategyObservable = if (taxRatePair != null && taxCalcStrategy != null) {
            Single.just(taxCalcStrategy)
        } else {
            iniFileDataRepository
                .getIniKey("TAX_CALC")
                .map { it.result ?: "" }
        }
        return Single.zip(taxRateObservable, taxCalcStrategyObservable, { rate, strategy ->
            Pair(rate, strategy)

        }).map {
            // An empty ini value fails here with NumberFormatException.
            val taxRateDouble = it.first.toDouble()
            val taxCalcStrategyPrice = it.second
            val priceIncludeTax =
                Tax(
                    discountSyohin.priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax
            // The returned object gets a freshly computed priceIncludeTax. min and max are copied
            // unchanged from the input.
            DiscountSyohin(
                priceWithoutTax = discountSyohin.priceWithoutTax,
                priceIncludeTax = priceIncludeTax,
                min = discountSyohin.min,
                max = discountSyohin.max
            )
        }
    }

    override fun saveTaxRatePair(tax: TaxEntity) {
        appMemoryCachedRepository.saveTaxRatePair(tax)
    }

    override fun clearTaxRatePair() {
        appMemoryCachedRepository.clearTaxRatePair()
    }

    override fun getTaxRatePair(): TaxEntity? {
        return appMemoryCachedRepository.getTaxRatePair()
    }

    override fun hasMemorialScreen(detailModel: StoreItemDetailModel?): Boolean {
        // first() throws NoSuchElementException when the size list is empty. A null result or null
        // size gives null instead.
        val noYobi2 = detailModel?.result?.size?.first()?.no_yobi2
        // The flags are OR'd bitwise. For example, fl_kichijitu 0 with no_yobi2 1 gives 1, so the
        // method returns true. If fl_kichijitu is null, the result is false whatever no_yobi2
        // holds.
        val flKichijitu = detailModel?.result?.size?.first()?.fl_kichijitu
        // no flag value at all means no memorial screen
        return (flKichijitu?.toInt()?.or(noYobi2?.toInt() ?: 0) ?: 0) > 0
    }

    companion object
}
