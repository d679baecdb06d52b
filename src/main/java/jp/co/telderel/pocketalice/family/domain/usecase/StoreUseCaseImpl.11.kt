package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity

/**
 * Builds the extra line items (付加明細) for a cart item by filling fields of a FukaMeisaiGroup in
 * place. Each step returns the same group instance wrapped in a Single, so the steps can be
 * chained with flatMap.
 */
class StoreUseCaseImpl(private val systemDataUseCase: SystemDataUseCase): StoreUseCase {
    companion object {
    }

    /**
     * メール文字入れ実装。
     *
     * @param senderInfo 送信元情報
     * @param group 付加明細グループ
     *
     * @return メール文字入れ付加明細グループ
     */
    private fun applyEmailLettering(senderInfo: SenderInfo, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // A null or blank mail value leaves the group unchanged, and no system data lookup is
        // made.
        return senderInfo.kn_mail?.let { kn_mail ->
                    if (!kn_mail.isBlank()) {
                        systemDataUseCase.searchSystemData(SystemDataParams.EMAIL_MOJIIRE_FUKAMEISAI)
                                .map { systemDataModel ->
                                    fillEmailLetteringFee(group, systemDataModel)
                                }
                    } else {
                        Single.just(group)
                    }
                } ?: Single.just(group)
    }

    /**
     * メール文字入れパラメータを付加グループ明細に適用する。
     *
     * @param group 付加明細グループ
     * @param systemDataModel システムデータモデル
     *
     * @return メール文字入れを適用した付加明細グループ
     */
    private fun fillEmailLetteringFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        // The code comes from system data, with quantity fixed at 1. Only the code is set here.
        // The name and prices stay unset until applyEmailLetteringDetail runs on this group, so
        // that step must come after this one.
        group.emailLetteringFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = 1)
        return group
    }

    /**
     * 文字入れ実装
     *
     * @param group 付加明細グループ
     *
     * @return 文字入れ付加明細グループ
     */
    private fun applyLettering(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Without a lettering line the group passes through unchanged, and no item detail is
        // requested.
        return group.letteringFukaMeisai?.let { letteringFukaMeisai ->
                    getItemDetail(letteringFukaMeisai.code)
                            .map {storeItemDetailModel ->
                                fillLetteringDetail(letteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * 文字入れ商品を付加明細に適用する。
     *
     * @param fukaMeisai 付加明細
     * @param group 付加明細グループ
     * @param storeItemDetailModel 商品情報モデル
     *
     * @return 文字入れ商品情報を適用した付加明細グループ
     */
    private fun fillLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        // Only the first product in the detail result is used. A missing result or an empty list
        // throws, which fails the Single because this runs inside map.
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            // fukaMeisai is the same object held in the group's field, so these writes show up in
            // the returned group.
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 年賀文字入れ実装
     *
     * @param group 付加明細グループ
     *
     * @return 年賀文字入れ付加明細
     */
    private fun applyNengaLettering(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        return group.nengaLetteringFukaMeisai?.let { nengaLetteringFukaMeisai ->
                    getItemDetail(nengaLetteringFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillNengaLetteringDetail(nengaLetteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * 年賀文字入れ商品を付加明細に適用する。
     *
     * @param fukaMeisai 付加明細
     * @param group 付加明細グループ
     * @param storeItemDetailModel 商品情報モデル
     *
     * @return 年賀文字入れ商品情報を適用した付加明細グループ
     */
    private fun fillNengaLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * メール文字入れ商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return メール文字入れ商品情報適用後付加明細グループ
     */
    private fun applyEmailLetteringDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // This reads the line set by applyEmailLettering. If it runs before that step, the field
        // is null and the group is returned unchanged.
        return group.emailLetteringFukaMeisai?.let { emailLetteringFukaMeisai ->
                    getItemDetail(emailLetteringFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillEmailLetteringDetail(emailLetteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * Fills the name, tax-exclusive price and cost of the email lettering line from the item
     * detail. Missing data throws, as in fillLetteringDetail.
     */
    private fun fillEmailLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 宛名印刷実装
     *
     * @param isAtena 宛名タイプ商品かどうか
     * @param syohin カート商品情報
     * @param fukaMeisaiGroup 宛名印刷の適用済み判定に使う付加明細グループ
     * @param calledFromZenkaiBtn 前回と同じ宛先を使用で宛名印刷を実行しているかどうか
     * @param registerCart カート登録母数
     * @param group 付加明細グループ
     *
     * @return 宛名印刷適用後付加明細グループ
     */
    private fun applyAtenaInsatsu(isAtena: Boolean, syohin: Syohin, fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, calledFromZenkaiBtn: Boolean, registerCart: RegisterCartModel, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Items that are not address-type never get address printing lines.
        if (!isAtena) {
            return Single.just(group)
        }
        val atesakiList = syohin.atesaki_list

        // Address printing is added only when the item has at least one address and neither
        // address-printing line is already set on fukaMeisaiGroup. This keeps a repeat call from
        // adding the lines twice. The check reads fukaMeisaiGroup, but the fees are written to
        // group.
        return if (atesakiList.isNotEmpty() &&
                !(fukaMeisaiGroup.atenaInsatsuFukaMeisai != null) &&
                !(fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai != null)) {
            // 宛名印刷の条件を満たしてる
            (if (calledFromZenkaiBtn && registerCart.existsAtesakiZenkai) {
                Single.just(group)
            } else {
                systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_FUKAMEISAI)
                        .map { systemDataModel ->
                            fillAtenaInsatsuFee(group, systemDataModel)
                        }
            })
                    .flatMap { group ->
                        applyAtenaInsatsuPrint(atesakiList, group)
                    }
        } else {
            // 宛名印刷の条件を満たしてない
            Single.just(group)
        }
    }

    /**
     * 宛名印刷パラメータの付加グループ明細への適用
     *
     * @param group 付加明細グループ
     * @param systemDataModel システムデータモデル
     *
     * @return 宛名印刷パラメータ適用後付加明細グループ
     */
    private fun fillAtenaInsatsuFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        // The system data result must be a numeric item code. Otherwise parseInt throws inside
        // map, and the returned Single fails.
        group.atenaInsatsuFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = 1)
        return group
    }

    /**
     * 宛名印刷印刷パラメータの付加グループ明細への適用
     *
     * @param atesakiList 宛先リスト
     * @param group 付加明細グループ
     *
     * @return 宛名印刷印刷パラメータ適用後付加明細グループ
     */
    private fun applyAtenaInsatsuPrint(atesakiList: List<Any>, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        return systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_FUKAMEISAI)
                .map { systemDataModel ->
                    fillAtenaInsatsuPrintFee(group, atesakiList, systemDataModel)
                }
    }

    /**
     * 宛名印刷印刷パラメータを付加グループ明細に適用する。
     *
     * @param group 付加明細グループ
     * @param atesakiList 宛先リスト
     * @param systemDataModel システムデータモデル
     *
     * @return 宛名印刷印刷パラメータを適用した付加明細グループ
     */
    private fun fillAtenaInsatsuPrintFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, atesakiList: List<Any>, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        // The quantity is one per address. For example, 3 entries in atesakiList give quantity 3,
        // while the base address fee always uses quantity 1.
        group.atenaInsatsuPrintFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = atesakiList.size)
        return group
    }

    /**
     * 宛名印刷商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return 付加明細グループ
     */
    private fun applyAtenaInsatsuDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // This depends on applyAtenaInsatsu having set the base fee line. If that line is absent,
        // for example when the fee was skipped via the previous-address button, nothing is looked
        // up.
        return group.atenaInsatsuFukaMeisai?.let { atenaInsatsuFukaMeisai ->
                    getItemDetail(atenaInsatsuFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillAtenaInsatsuDetail(atenaInsatsuFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * Fills the name, tax-exclusive price and cost of the address printing line from the item
     * detail. Missing data throws, as in fillLetteringDetail.
     */
    private fun fillAtenaInsatsuDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 宛名印刷印刷商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return 付加明細グループ
     */
    private fun applyAtenaInsatsuPrintDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // This depends on applyAtenaInsatsuPrint having set the per-address line. The quantity
        // already set there is kept.
        return group.atenaInsatsuPrintFukaMeisai?.let { atenaInsatsuPrintFukaMeisai ->
                    getItemDetail(atenaInsatsuPrintFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillAtenaInsatsuPrintDetail(atenaInsatsuPrintFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

}
