package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.ObjectUtils
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryItemListResult
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNokiModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import kotlin.collections.firstOrNull
import kotlin.Pair

class StoreUseCaseImpl(
        private val storeRepository: StoreRepository,
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        private val iniFileDataRepository: IniFileDataRepository
): StoreUseCase {

    companion object

    // 動画商品を除いた商品一覧を行モデルに変換する
    private fun toCategoryItemListModel(pair: Pair<String, List<ResponseCategoryItemListResult>>): StoreCategoryItemListModel {
        val (first, second) = pair
        val list = ArrayList<StoreCategoryItemListRowModel>()
        // A null or unrecognised kb_movie maps to NONE, so that item is kept. A non-numeric
        // kb_movie makes toInt throw.
        second.filter { result ->
            val movieType = result.kb_movie?.let { MovieType.of(it.toInt()) ?: MovieType.NONE } ?: MovieType.NONE
            movieType == MovieType.NONE
        }.forEach { result ->
            val bunruiList = if (result.bunrui != null) {
                // bunruiList stays null, not empty, when the response has no bunrui.
                ArrayList<String>().also { names -> result.bunrui.forEach { names.add(it.kj_bunrui) } }
            } else null
            // A parent category of 3 marks a size row, so kj_size is used as the row name instead
            // of kj_syohin.
            val isSize = result.cd_oya_bunrui?.toInt() == 3
            // Null or empty codes become null instead of reaching toInt.
            val cdSyohin = if (!result.cd_syohin.isNullOrEmpty()) result.cd_syohin?.toInt() else null
            val name = if (result.cd_oya_bunrui?.toInt() == 3) result.kj_size else result.kj_syohin
            val cdSize = if (!result.cd_size.isNullOrEmpty()) result.cd_size?.toInt() else null
            list.add(StoreCategoryItemListRowModel(isSize, result.cd_bunrui, cdSyohin, name, result.kj_syohin_disc, result.kj_yobi1,
                    result.cd_thum_file, result.mn_baika_zeinuki, result.mn_baika_hyouji, result.ym_yukou_start, result.size_mn_baika_zeinuki,
                    result.size_mn_baika_zeikomi, result.kb_copyright, result.kb_syosai, result.kb_parts, bunruiList, true, cdSize, result.cd_oya_bunrui,
                    result.kj_size, result.kb_tamen, result.mn_baika_tamen, result.mn_baika_tamen_zeikomi, result.mn_baika_hyouji_zeinuki,
                    result.mn_baika_hyouji_zeikomi, SelectImageType.of(result.kb_ticket), result.fl_favorite, result.kj_hinban))
        }
        return StoreCategoryItemListModel(first, list)
    }

    override fun getNoki(value: String, subscriber: SingleObserver<StoreNokiModel>) {
        storeRepository.getNoki(value)
                .map { StoreNokiModel(null, it) }
                .subscribe(subscriber)

    }

    /*****************************
     * メモリキャッシュのカート情報取得/保存
     ***********************/

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) = appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)

    override fun getRegisterCartModel(): RegisterCartModel? = appMemoryCachedRepository.getRegisterCartModel()

    /**
     * Returns null when no cart is cached or its flow is unset.
     */
    override fun getRegisterStoreProductFlow(): StoreProductCreationFlow? = getRegisterCartModel()?.storeProductCreationFlow

    override fun clearRegisterCartModel() = appMemoryCachedRepository.clearRegisterCartModel()

    override fun registerCart(syohinInfo: StoreItemDetailSyohinModel,
                              storeItemDetailModel: StoreItemDetailModel?,
                              fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
                              qnSu: Int?): Maybe<Pair<MyHistoryPrivilege.PaymentType, String?>> {

        // Failures are returned as Maybe.error rather than thrown, so the caller receives them
        // through its subscription. The checks run in order and the first failure wins.
        val registerCartModel = getRegisterCartModel() ?: return Maybe.error(IllegalStateException(/*カート情報が取得できません*/"カート情報が取得できません"))
        val syohinBunruiCd = Constants.PocketAliceSyohinBunruiCd.fromString(syohinInfo.cd_bunrui ?: return Maybe.error(IllegalStateException(/*商品情報の分類コードが取得できません*/"商品情報の分類コードが取得できません")))

        // カート送信前チェック
        checkSenderBeforeRegisterCart(registerCartModel, fukaMeisaiGroup)?.let { return Maybe.error(it) }
        // Only the first cart item's addresses are checked, and a null list counts the same as an
        // empty one.
        val isExistsAtesaki = registerCartModel.syohin_list.firstOrNull()?.atesaki_list?.isNotEmpty() ?: false
        val isAtenaInsatsuInfoExists = ObjectUtils.isExistNotNullAtLeastOne(fukaMeisaiGroup.atenaInsatsuFukaMeisai, fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai)
        // Address printing must be consistent: either the first item has addresses and at least
        // one address-printing surcharge line exists, or neither is present.
        if (isExistsAtesaki && ObjectUtils.isAllNull(fukaMeisaiGroup.atenaInsatsuFukaMeisai, fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai)) return Maybe.error(IllegalStateException(/*宛名印刷情報はありますが、宛名印刷基本料付加明細または宛名印刷プリント料付加明細がありません。*/"宛名印刷情報はありますが、宛名印刷基本料付加明細または宛名印刷プリント料付加明細がありません。"))
        if (!isExistsAtesaki && isAtenaInsatsuInfoExists) return Maybe.error(IllegalStateException(/*宛名印刷基本料付加明細または宛名印刷プリント料付加明細はありますが、宛名印刷情報がありません。*/"宛名印刷基本料付加明細または宛名印刷プリント料付加明細はありますが、宛名印刷情報がありません。"))
        checkTrimmingInfoBeforeRegisterCart(registerCartModel)?.let { return Maybe.error(it) }

        val isPrint = syohinBunruiCd == Constants.PocketAliceSyohinBunruiCd.Print
        val isFrame = syohinBunruiCd == Constants.PocketAliceSyohinBunruiCd.FrameItem
        val syohinCode = registerCartModel.syohin_list[0].cd_syohin
        // Only product codes 990002 and 990005 are sent as DOWNLOAD orders, and every other code
        // is sent as NORMAL_OR_CD. syohin_list must not be empty, because index 0 throws. A
        // non-numeric cd_syohin makes toInt throw.
        val orderType = if (syohinCode?.toInt() == 990002 || syohinCode?.toInt() == 990005) OrderType.DOWNLOAD else OrderType.NORMAL_OR_CD

        // A missing tax rate or TAX_CALC value becomes an empty string. The pair is saved to the
        // memory cache each time the zip emits, before any cart request is made.
        return Single.zip(iniFileDataRepository.getIniTax().map { it.result ?: ""},
                iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?:"" }) { taxRate, taxCalcStrategy -> return@zip Pair(taxRate, taxCalcStrategy).also { saveTaxRatePair(TaxEntity(taxRate = taxRate, taxCalcStrategy = taxCalcStrategy)) } }
                .map { Pair(it, syohinInfo) }
                .flatMapMaybe { (taxRatePair, syohinInfo) ->
                    val pruner = if (registerCartModel.syohin_list.firstOrNull()?.atesaki_list != null) registerCartModel.getTrimmingPruner() else null
                    // The pruner above is passed whenever the first item's atesaki_list is
                    // non-null, even if it is empty. isExistsAtesaki, by contrast, also requires
                    // the list to be non-empty.
                    return@flatMapMaybe if (!isPrint && !isFrame) {
                        storeRepository.sendNormalAndCdCart(registerCartModel, pruner, syohinBunruiCd, taxRatePair, orderType).toMaybe()
                    } else if (isFrame) {
                        // A null product code ends the stream with an error only on the frame
                        // path. The other paths accept a null code.
                        storeRepository.sendFrameItemCart(registerCartModel, pruner, syohinBunruiCd, taxRatePair, syohinInfo, syohinCode ?: return@flatMapMaybe Maybe.error(IllegalStateException("CodeのNullのため額縁カートの送信に失敗しました")), qnSu, fukaMeisaiGroup).toMaybe()
                    } else {
                        storeRepository.sendPrintCart(registerCartModel, storeItemDetailModel?.morau_hinsyu, qnSu?.toString(), pruner, syohinBunruiCd, orderType, storeItemDetailModel?.iKoumokuType, getRegisterStoreProductFlow()?.order?.commonOrderParameter?.exchangeVc, syohinCode?.toInt(), storeItemDetailModel?.qnMaisu, fukaMeisaiGroup, taxRatePair).toMaybe()
                    }
                }
    }

}
