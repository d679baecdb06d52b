package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import javax.inject.Inject

class StoreUseCaseImpl @Inject constructor(
    private val systemDataUseCase: SystemDataUseCase,
    private val iniFileDataRepository: IniFileDataRepository
) : StoreUseCase {

    companion object

    /**
     * Copies the name, tax-exclusive price and cost of the first matching product onto fukaMeisai
     * and returns group as given. It throws IllegalStateException when there is no product or the
     * price or cost is null. A null name becomes an empty string.
     */
    private fun applyFukaMeisaiDetail(
        fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai,
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        storeItemDetailModel: StoreItemDetailModel
    ): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()
            ?.let {
                val name = it.kj_syohin
                val baikaZeinuki = checkNotNull(it.mn_baika_zeinuki) {
                    "付加明細商品の単価(税抜)が見つかりませんでした。"
                }
                val genka = checkNotNull(it.mn_genka) {
                    "付加明細商品の原価が見つかりませんでした。"
                }

                fukaMeisai.name = name.orEmpty()
                fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
                fukaMeisai.genka = genka.toInt()
            } ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

        return group
    }

    /**
     * Without a coupon item, the group is emitted unchanged and no lookup is made. The checks run
     * inside map, so a missing product, price or cost reaches the observer as onError instead of
     * being thrown to the caller.
     */
    private fun fetchFukaMeisaiCoupon(
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
    ): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        return group.couponFukaMeisai?.let { fukaMeisai ->
            this
                .getItemDetail(fukaMeisai.code)
                .map { storeItemDetailModel ->
                    storeItemDetailModel.result?.syohin?.firstOrNull()
                        ?.let {
                            val name = it.kj_syohin
                            val baikaZeinuki = checkNotNull(it.mn_baika_zeinuki) {
                                "付加明細商品の単価(税抜)が見つかりませんでした。"
                            }
                            val genka = checkNotNull(it.mn_genka) {
                                "付加明細商品の原価が見つかりませんでした。"
                            }

                            fukaMeisai.name = name.orEmpty()
                            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
                            fukaMeisai.genka = genka.toInt()
                        }
                        ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

                    group
                }
        } ?: Single.just(group)
    }

    private fun fetchFukaMeisaiWithTax(
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
    ): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        return Single.zip(
            this.iniFileDataRepository.getIniTax().map { it.result ?: "" },
            this.iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?: "" },
            io.reactivex.functions.BiFunction<String, String, Pair<String, String>> { tax, taxCalc ->
                tax to taxCalc
            }
        ).map { taxRatePair ->
            val taxRateDouble = taxRatePair.first.toDouble()
            val taxCalcStr = taxRatePair.second

            val taxEntity = TaxEntity(
                taxRatePair.first,
                taxRatePair.second
            )
            // The raw strings are stored before any price is computed, so they are saved even if a
            // later getBaika call fails.
            this.saveTaxRatePair(taxEntity)

            // Each item present gets baika from its own baikaZeinuki. Single items that are null
            // are skipped.
            group.designFukaMeisaiList.forEach {
                it.baika = this.getBaika(it.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.otherFukaMeisaiList.forEach {
                it.baika = this.getBaika(it.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.disneyFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            // マイフォトは税抜価格をそのまま売価にする
            group.myPhotoFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = fukaMeisai.baikaZeinuki
            }

            group.letteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.nengaLetteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.emailLetteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.atenaInsatsuFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.atenaInsatsuPrintFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.couponFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            return@map group
        }
    }

    override fun fetchHagakiFukaMeisai(
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        hagakiType: HagakiTypeModel,
        syohin: Syohin,
        isPostCard: Boolean,
        subscriber: SingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>
    ) {
        // The steps must run in this order: build the postcard item, fill its cost, then compute
        // its tax-inclusive price from the baikaZeinuki set in the first step.
        Single.just(fukaMeisaiGroup)
            .map { group ->
                // 葉書枚数分の付加明細を生成する
                if (isPostCard) {
                    // A missing quantity gives a count of 0 rather than an error.
                    val postCardCount = syohin.kingaku_info?.qn_su ?: 0
                    group.hagakiFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                        hagakiType.cdSyohin,
                        hagakiType.kjSyohin,
                        postCardCount,
                        baikaZeinuki = hagakiType.mnBaikaZeinuki
                    )
                }

                group
            }
            .flatMap { group ->
                val fukaMeisai = group.hagakiFukaMeisai

                // This also runs when isPostCard is false, so a hagakiFukaMeisai already in the
                // group is still looked up and priced.
                return@flatMap if (fukaMeisai != null) {
                    this
                        .getItemDetail(fukaMeisai.code)
                        .map { storeItemDetailModel ->
                            storeItemDetailModel.result?.syohin?.firstOrNull()
                                ?.let {
                                    // The unit price comes from hagakiType, so only the cost is
                                    // required from the product here, unlike the other items.
                                    val name = it.kj_syohin
                                    val genka = checkNotNull(it.mn_genka) {
                                        "付加明細商品の原価が見つかりませんでした。"
                                    }

                                    fukaMeisai.name = name.orEmpty()
                                    fukaMeisai.genka = genka.toInt()
                                }
                                ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

                            group
                        }
                } else {
                    Single.just(group)
                }
            }
            .flatMap { group ->
                return@flatMap Single.zip(
                    this.iniFileDataRepository.getIniTax().map { it.result ?: "" },
                    this.iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?: "" },
                    io.reactivex.functions.BiFunction<String, String, Pair<String, String>> { tax, taxCalc ->
                        tax to taxCalc
                    }
                ).map { taxRatePair ->
                    val taxRateDouble = taxRatePair.first.toDouble()
                    val taxCalcStr = taxRatePair.second

                    val taxEntity = TaxEntity(
                        taxRatePair.first,
                        taxRatePair.second
                    )
                    // This is the same read and save as fetchFukaMeisaiWithTax, but only the
                    // postcard item is priced.
                    this.saveTaxRatePair(taxEntity)

                    group.hagakiFukaMeisai?.let { fukaMeisai ->
                        fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
                    }

                    group
                }
            }
            .subscribe(subscriber)
    }

    /**
     * taxCalc is the string read from the INI key "TAX_CALC", passed to Tax.TaxCalc.of as is.
     */
    private fun getBaika(baikaZeinuki: Int, tax: Double, taxCalc: String): Int {
        val taxModel = Tax(baikaZeinuki, tax, Tax.TaxCalc.of(taxCalc))
        return taxModel.priceIncludeTax
    }

    /**
     * Results go straight to the given subscriber.
     */
    override fun getSystemData(params: SystemDataParams, subscriber: SingleObserver<SystemDataModel>) {
        this.systemDataUseCase.searchSystemData(params, subscriber)
    }
}
