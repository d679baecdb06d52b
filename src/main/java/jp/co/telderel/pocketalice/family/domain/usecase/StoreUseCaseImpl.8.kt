package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import jp.co.telderel.pocketalice.family.common.ObjectUtils
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.data_order.entity.KingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin as SyohinInRegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams
import kotlin.math.ceil
import kotlin.math.floor

class StoreUseCaseImpl(
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val dataOrderRepository: DataOrderRepository
) : StoreUseCase {


    // 割引商品の明細を作成する(税抜の場合は税率と端数処理方法で税込単価を計算する)
    private fun getPostCardDiscount(
        qn_su: Int,
        tax_calculate_info: Pair<String, String>,
        syohinDetailDiscount: StoreItemDetailSyohinModel
    ): Syohin {

        // When kb_zei is "0" the tax-inclusive price is computed from the tax-exclusive one. First
        // is the rate as a decimal string and second is the rounding mode. For 105 at "0.1", 115.5
        // gives 115 with floor and 116 with ceil or round.
        val mn_baika = if (syohinDetailDiscount.kb_zei == "0") {
            val zeinuki =
                syohinDetailDiscount.mn_baika_zeinuki ?: throw IllegalStateException("単価(税抜)を取得できません。")
            // The tax-exclusive value is converted to Int before the rate is applied, so any
            // fraction is dropped first.
            val zeikomi = zeinuki.toInt().toDouble()
            val pair = tax_calculate_info
            val double = 1.0
            val zei_ritu = pair.first.toDouble()
            val zg = zeikomi * (double + zei_ritu)
            when (pair.second) {
                "floor" -> floor(zg).toInt()
                "ceil" -> ceil(zg).toInt()
                "round" -> Math.round(zg).toInt()
                else -> throw RuntimeException()
            }
        } else {
            // Otherwise mn_baika_zeinuki is used as the selling price without conversion.
            val mn_baika_zeinuki = syohinDetailDiscount.mn_baika_zeinuki
                ?: throw IllegalStateException("単価(税抜)を取得できません。")
            mn_baika_zeinuki.toInt()
        }
        // A missing cd_syohin becomes 0 and the line type is 1.
        return Syohin(
            null,
            syohinDetailDiscount.cd_syohin?.toInt() ?: 0,
            null,
            KingakuInfo(
                qn_su = qn_su,
                mn_baika = mn_baika,
                mn_baika_zeinuki = syohinDetailDiscount.mn_baika_zeinuki!!.toInt(),
                mn_genka = syohinDetailDiscount.mn_genka?.toInt()
            ),
            1,
            null,
            emptyList(),
            null,
            emptyList(),
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            null,
            null
        )
    }

    /**
     * [registerCartModel]の[RegisterCartModel.syohin_list]の先頭の差出人情報と
     * [fukaMeisaiGroup]の文字入れ付加明細をチェックする
     */
    private fun checkSenderBeforeRegisterCart(
        registerCartModel: RegisterCartModel,
        fukaMeisaiGroup: FukaMeisaiGroup
    ): Exception? {

        // 編集なしの追加注文の場合は何もしない
        if (registerCartModel.isNoEditAdditionalOrder) {
            // A null result means no error. Problems are returned as exceptions instead of thrown,
            // so the caller decides how to report them.
            return null
        }

        // 差出人情報が写真リストのsender_info内にあるか
        val syohin: SyohinInRegisterCartModel? = registerCartModel.syohin_list?.firstOrNull()
        // Only the first entry's sender_info is checked, and an empty or null list counts as
        // having no sender.
        val sender_info: SenderInfo? = syohin?.sender_info

        // 差出人情報があるが、文字入れ料金付加明細または年賀文字入れ付加明細がない場合エラー
        if (sender_info != null && ObjectUtils.isAllNull(
                fukaMeisaiGroup.letteringFukaMeisai,
                fukaMeisaiGroup.nengaLetteringFukaMeisai
            )
        ) {
            // Sender info needs lettering or nenga lettering. Email lettering alone does not
            // satisfy this check.
            return IllegalStateException("差出人情報がありますが、文字入れ料付加明細または年賀文字入れ付加明細がありません")
        }

        // 差出人情報なく、文字入れ料付加明細または年賀文字入れ付加明細がある場合エラー
        if (sender_info == null && ObjectUtils.isExistNotNullAtLeastOne(
                fukaMeisaiGroup.letteringFukaMeisai,
                fukaMeisaiGroup.nengaLetteringFukaMeisai
            )
        ) {
            return IllegalStateException("文字入れ料付加明細または年賀文字入れ付加明細がありますが、差出人情報がありません")
        }

        // 差出人情報がないのに、Eメール文字入れ料金付加明細がある場合エラー
        if (sender_info == null && fukaMeisaiGroup.emailLetteringFukaMeisai != null) {
            // Email lettering requires sender info, just as the other lettering details do.
            return IllegalStateException("Eメール文字入れ料金付加明細はありますが、差出人情報がありません。")
        }

        return null
    }

    /**
     * [registerCartModel]の[RegisterCartModel.syohin_list]に写真情報ある場合、
     * その写真情報のトリミング情報をチェックする
     */
    private fun checkTrimmingInfoBeforeRegisterCart(registerCartModel: RegisterCartModel): Exception? {
        // 編集なしの追加注文で店舗トリミングの追加注文がある場合、トリミング情報がなくても良いのでnull(エラーなし)を返す
        if (registerCartModel.isNoEditAdditionalOrder && registerCartModel.isExistTrimmingTenpoAddOrder) {
            // Without this early return, the photo check below would report missing trimming info
            // for these orders.
            return null
        }

        // 写真ごとにトリミング情報があるか
        return if (registerCartModel.isNothingTrimmingInfoWhenExistPhotoList) {
            IllegalStateException("トリミング情報の値がありません。")
        } else null
    }

    override fun clearCoupon() {
        appMemoryCachedRepository.clearCoupon()
    }

    /**
     * マイヒストリー写真の注文を登録し、支払い種別と登録結果の値のペアを返す
     */
    private fun registerMyHistoryPhotoOrder(
        syohinList: List<Syohin>,
        myHistoryPrivilege: MyHistoryPrivilege
    ): Maybe<Pair<MyHistoryPrivilege.PaymentType, String>> {
        // A missing token throws here, before the Maybe exists, so the caller gets the exception
        // directly instead of an onError.
        val token = getToken() ?: throw TokenNotFoundException()
        // The request result is returned as a string alongside the privilege's payment type.
        return dataOrderRepository.registerMyHistoryPhotoOrder(token, syohinList, myHistoryPrivilege)
            .map { myHistoryPrivilege.paymentType to it.toString() }
            .toMaybe()
    }

    override fun registerCartForNengaCoupon(
        subscriber: CompletableObserver,
        nengaCouponParams: NengaCouponParams
    ) {
        val syohinList = ArrayList<Syohin>()
        // The coupon item is registered alone with quantity 1 as a normal line.
        val syohin = Syohin(
            cd_syohin = nengaCouponParams.cdSyohin,
            cd_coupon = nengaCouponParams.cdCoupon,
            kingaku_info = KingakuInfo(
                qn_su = 1,
                mn_baika = nengaCouponParams.mnBaika,
                mn_baika_zeinuki = nengaCouponParams.mnBaikaZeinuki,
                mn_genka = nengaCouponParams.mnGenka
            ),
            type = DetailAdditionType.NORMAL.value
        )
        syohinList.add(syohin)

        // A missing token throws synchronously here, so the subscriber is never notified.
        val token = appMemoryCachedRepository.getToken()
            ?: throw IllegalStateException("knTokenが存在しない状態で実行されました。")
        dataOrderRepository
            .registerCart(token, OrderType.NORMAL_OR_CD, syohinList)
            .subscribe(subscriber)
    }

    /**
     * [syohinList]に追加の付加明細を[fukaMeisaiGroup]より追加し返却する
     */
    private fun getSyohinListAddedFukaMeisai(
        isPrint: Boolean,
        syohinList: List<Syohin>,
        fukaMeisaiGroup: FukaMeisaiGroup
    ): List<Syohin> {
        // Photos always come first, followed by design, other, disney, my photo, hagaki,
        // lettering, address printing and finally discount details.
        var addedFukaMeisaiSyohinList = emptyList<Syohin>().toMutableList()

        // 最初に写真リストを追加する
        syohinList.forEach { photoInfo ->
            addedFukaMeisaiSyohinList.add(photoInfo)
        }

        // デザイン付加明細を追加する
        for (designFukaMeisai in fukaMeisaiGroup.designFukaMeisaiList) {
            // Details with quantity zero or below are skipped. The same rule applies to every
            // detail except the discount.
            if (designFukaMeisai.quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = designFukaMeisai.quantity,
                            mn_baika_zeinuki = designFukaMeisai.baikaZeinuki,
                            mn_genka = designFukaMeisai.genka,
                            mn_baika = designFukaMeisai.baika
                        ),
                        cd_syohin = designFukaMeisai.code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // fukaMeisaiGroup.otherFukaMeisaiListを追加する
        for (otherFukaMeisai in fukaMeisaiGroup.otherFukaMeisaiList) {
            if (isPrint) {
                // 印刷の場合
                val newSyohinList = emptyList<Syohin>().toMutableList()
                // In print mode every entry already in the list, design rows included, is followed
                // by its own copy of this detail with the same qn_su, and otherFukaMeisai.quantity
                // is ignored. With photos P1 (qty 2) and P2 (qty 3) and one detail O, the result
                // is P1, O(2), P2, O(3).
                addedFukaMeisaiSyohinList.forEach { photoSyohin ->
                    newSyohinList.add(photoSyohin)
                    // 商品の枚数と付加明細の枚数が同じになるようにする
                    val newSyohin = Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = photoSyohin.kingaku_info.qn_su,
                            mn_baika_zeinuki = otherFukaMeisai.baikaZeinuki,
                            mn_genka = otherFukaMeisai.genka,
                            mn_baika = otherFukaMeisai.baika
                        ),
                        cd_syohin = otherFukaMeisai.code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                    newSyohinList.add(newSyohin)
                }
                // The interleaved list replaces the working list, so each later detail in the loop
                // is paired with every row added so far.
                addedFukaMeisaiSyohinList = newSyohinList
            } else {
                // 印刷ではない
                if (otherFukaMeisai.quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        Syohin(
                            kingaku_info = KingakuInfo(
                                qn_su = otherFukaMeisai.quantity,
                                mn_baika_zeinuki = otherFukaMeisai.baikaZeinuki,
                                mn_genka = otherFukaMeisai.genka,
                                mn_baika = otherFukaMeisai.baika
                            ),
                            cd_syohin = otherFukaMeisai.code,
                            type = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }
        }

        // ディズニー付加明細を追加する
        fukaMeisaiGroup.disneyFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // マイフォト付加明細を追加する
        fukaMeisaiGroup.myPhotoFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // はがき付加明細を追加する
        fukaMeisaiGroup.hagakiFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // 文字入れ用付加明細を追加する
        if (getRegisterCartModel()?.shouldPrintSenderInfo == true) {
            // 文字入れ料金と年賀文字入れ料金
            fukaMeisaiGroup.letteringFukaMeisai?.apply {
                // Lettering, nenga, email and coupon details are added only when the cached cart
                // model says the sender is printed. A null model skips them all.
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        Syohin(
                            kingaku_info = KingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            type = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            fukaMeisaiGroup.nengaLetteringFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        Syohin(
                            kingaku_info = KingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            type = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            // Eメール文字入れ料金
            fukaMeisaiGroup.emailLetteringFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        Syohin(
                            kingaku_info = KingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            type = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            // クーポン付加明細
            fukaMeisaiGroup.couponFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        Syohin(
                            kingaku_info = KingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            type = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }
        }

        // 宛名印刷(通常)付加明細
        fukaMeisaiGroup.atenaInsatsuFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // 宛名印刷(印刷代)付加明細
        fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    Syohin(
                        kingaku_info = KingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        type = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // ディスカウント付加明細を数量に関係なく追加する
        fukaMeisaiGroup.discountFukaMeisai?.apply {
            // The discount is added even when its quantity is zero or negative.
            addedFukaMeisaiSyohinList.add(
                Syohin(
                    kingaku_info = KingakuInfo(
                        qn_su = quantity,
                        mn_baika_zeinuki = baikaZeinuki,
                        mn_genka = genka,
                        mn_baika = baika
                    ),
                    cd_syohin = code,
                    type = DetailAdditionType.ADD_DETAIL.value
                )
            )
        }

        return addedFukaMeisaiSyohinList
    }
}
