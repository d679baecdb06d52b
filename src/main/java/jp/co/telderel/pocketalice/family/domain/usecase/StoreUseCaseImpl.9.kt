package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity

class StoreUseCaseImpl(
        private val appMemoryCachedRepository: AppMemoryCachedRepository,
        private val iniFileDataRepository: IniFileDataRepository
): StoreUseCase {

    companion object {
    }

    /**
     * Throws IllegalArgumentException on null, so a missing value fails at once instead of
     * travelling further as null.
     */
    private fun <T> unwrapNullable(nullable: T?): T {
        return nullable ?: throw IllegalArgumentException("except not null value")
    }

    /**
     * Returns the coupon held by the memory cache, which may be null.
     */
    override fun getCoupon(): Coupon? {
        return this.appMemoryCachedRepository.getCoupon()
    }

    /**
     * A null result becomes an empty string, so callers get "" rather than an error and must treat
     * "" as absent.
     */
    override fun getIniTax(): Single<String> {
        return iniFileDataRepository.getIniTax()
            .map{ data -> data.result ?: "" }
    }

    /**
     * Subscribes immediately. No scheduler is applied here, so threading follows the repository's
     * Single. The same holds for the other subscriber overloads.
     */
    override fun getIniTax(subscriber: SingleObserver<String>) {
        this.getIniTax().subscribe(subscriber)
    }

    /**
     * Same null-to-empty rule as getIniTax, read from the "TAX_CALC" key.
     */
    override fun getIniTaxCalc(): Single<String> {
        return iniFileDataRepository.getIniKey("TAX_CALC")
            .map{ data -> data.result ?: "" }
    }

    override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
        this.getIniTaxCalc().subscribe(subscriber)
    }

    /**
     * A null result gives an empty list rather than an error. Entries keep the repository's order
     * and carry code, name and pre-tax price.
     */
    override fun getIniHagaki(cdSize: String): Single<List<HagakiTypeModel>> {
        return iniFileDataRepository.getIniHagaki(cdSize)
            .map { resp ->
                return@map mutableListOf<HagakiTypeModel>().apply {
                    resp.result?.forEach { data ->
                        this.add(HagakiTypeModel(
                                data.cd_syohin,
                                data.kj_syohin,
                                data.mn_baika_zeinuki
                        ))
                    }
                }
            }
    }

    override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
        this.getIniHagaki(cdSize).subscribe(subscriber)
    }

    /**
     * Emits an empty string when the entry has no result.
     */
    override fun getIniYakimashiHareEnableYears(subscriber: SingleObserver<String>) {
        iniFileDataRepository.getIniKey(Constants.EsSymtemIniKey.YAKIMASHI_HARE_ENABLE_YEARS.rawValue)
            .map { data -> data.result ?: "" }
            .subscribe(subscriber)
    }

    /**
     * Runs the fee-detail pipeline and hands the final group to subscriber. An exception in any
     * step, including a fee code that is not numeric, skips every later step and reaches
     * subscriber through onError.
     */
    override fun fetchFukaMeisai(fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, registerCartModel: RegisterCartModel, syohin: Syohin, isPostCard: Boolean, syohinInfo: StoreItemDetailSyohinModel, sizeInfo: StoreItemDetailSizeModel?, isNewYearCard: Boolean, subscriber: SingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>) {
        // Both flags are read once, before the chain is subscribed. The seeding step and the later
        // steps share them, so changes to syohin during the pipeline do not alter them.
        val postcardOrderInfo =
            syohin.postcard_add_order_info != null
        val copyOrderInfo =
            syohin.copy_order_info != null
        // The seeding map works on the caller's fukaMeisaiGroup itself, so its additions stay
        // visible to the caller. Seeding happens only while the target list is empty, so calling
        // again with an already filled group adds no duplicate codes.
        return Single.just(fukaMeisaiGroup)
            // Seed the design or other fee-detail list from the item and size fee codes ("0" means none)
            .map { group ->
                if (isPostCard && fukaMeisaiGroup.designFukaMeisaiList.isEmpty()) {
                    // Postcards that carry add-on or copy order info get no seeded design fees,
                    // and the list stays empty for the later steps.
                    if (!postcardOrderInfo && !copyOrderInfo) {
                        // A null or "0" code means no fee. Any other value must parse as an Int,
                        // or toInt throws inside map and the whole pipeline errors. Item codes 1
                        // to 5 are added before size codes 1 to 5, each with quantity 1.
                        if (syohinInfo.cd_fukamei1 != null && syohinInfo.cd_fukamei1 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei1.toInt(), qn_su = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei2 != null && syohinInfo.cd_fukamei2 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei2.toInt(), qn_su = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei3 != null && syohinInfo.cd_fukamei3 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei3.toInt(), qn_su = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei4 != null && syohinInfo.cd_fukamei4 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei4.toInt(), qn_su = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei5 != null && syohinInfo.cd_fukamei5 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei5.toInt(), qn_su = 1)
                            )
                        }
                        // With no size info, only the item's own codes are seeded.
                        sizeInfo?.let {
                            if (it.cd_fukamei1 != null && it.cd_fukamei1 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei1.toInt(), qn_su = 1)
                                )
                            }
                            if (it.cd_fukamei2 != null && it.cd_fukamei2 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei2.toInt(), qn_su = 1)
                                )
                            }
                            if (it.cd_fukamei3 != null && it.cd_fukamei3 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei3.toInt(), qn_su = 1)
                                )
                            }
                            if (it.cd_fukamei4 != null && it.cd_fukamei4 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei4.toInt(), qn_su = 1)
                                )
                            }
                            if (it.cd_fukamei5 != null && it.cd_fukamei5 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei5.toInt(), qn_su = 1)
                                )
                            }
                        }
                    }
                } else if (!isPostCard && fukaMeisaiGroup.otherFukaMeisaiList.isEmpty()) {
                    // Non-postcard fees take the ordered quantity. For example, a
                    // kingaku_info.qn_su of 3 gives each seeded fee qn_su 3. A missing
                    // kingaku_info or qn_su falls back to 1.
                    val qn_su = syohin.kingaku_info?.qn_su ?: 1

                    // Same null and "0" rule and the same item-then-size order as the postcard
                    // branch, but into otherFukaMeisaiList.
                    if (syohinInfo.cd_fukamei1 != null && syohinInfo.cd_fukamei1 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei1.toInt(), qn_su = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei2 != null && syohinInfo.cd_fukamei2 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei2.toInt(), qn_su = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei3 != null && syohinInfo.cd_fukamei3 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei3.toInt(), qn_su = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei4 != null && syohinInfo.cd_fukamei4 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei4.toInt(), qn_su = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei5 != null && syohinInfo.cd_fukamei5 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei5.toInt(), qn_su = qn_su)
                        )
                    }
                    sizeInfo?.let {
                        if (it.cd_fukamei1 != null && it.cd_fukamei1 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei1.toInt(), qn_su = qn_su)
                            )
                        }
                        if (it.cd_fukamei2 != null && it.cd_fukamei2 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei2.toInt(), qn_su = qn_su)
                            )
                        }
                        if (it.cd_fukamei3 != null && it.cd_fukamei3 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei3.toInt(), qn_su = qn_su)
                            )
                        }
                        if (it.cd_fukamei4 != null && it.cd_fukamei4 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei4.toInt(), qn_su = qn_su)
                            )
                        }
                        if (it.cd_fukamei5 != null && it.cd_fukamei5 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei5.toInt(), qn_su = qn_su)
                            )
                        }
                    }
                }

                group
            }
            .flatMap { group ->
                Observable.fromIterable(group.designFukaMeisaiList)
                    .flatMap { designFukaMeisai ->
                        this.getItemDetail(designFukaMeisai.code).toObservable()
                    }
                    .toList()
                    .map { orderedList ->
                        fetchFukaMeisaiCollect(group, orderedList)
                    }
            }
            .flatMap { group ->
                fetchFukaMeisaiStep2(this, group)
            }
            .map { group ->
                fetchFukaMeisaiStep3(postcardOrderInfo, copyOrderInfo, fukaMeisaiGroup, syohinInfo, syohin, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep4(this, group)
            }
            .map { group ->
                fetchFukaMeisaiStep5(syohinInfo, fukaMeisaiGroup, syohin, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep6(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep7(isPostCard, syohin, fukaMeisaiGroup, isNewYearCard, this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep8(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep9(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep10(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep11(isPostCard, syohin, fukaMeisaiGroup, postcardOrderInfo, registerCartModel, this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep12(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep13(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep14(this, group)
            }
            .flatMap { group ->
                fetchFukaMeisaiStep15(this, group)
            }
            .subscribe(subscriber)
    }

}
