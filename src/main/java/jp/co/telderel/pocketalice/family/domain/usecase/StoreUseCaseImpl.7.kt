package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.MaybeSource
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.data_order.entity.Atesaki
import jp.co.telderel.pocketalice.family.data.data_order.entity.AtesakiRenmei
import jp.co.telderel.pocketalice.family.data.data_order.entity.CopyOrderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.KingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.NameplateRow
import jp.co.telderel.pocketalice.family.data.data_order.entity.Photo
import jp.co.telderel.pocketalice.family.data.data_order.entity.PhotoKingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.PostcardAddOrderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Renmei
import jp.co.telderel.pocketalice.family.data.data_order.entity.SenderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin
import jp.co.telderel.pocketalice.family.data.data_order.entity.ToriFile
import jp.co.telderel.pocketalice.family.data.data_order.entity.TrimingInfo
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.exception.SkuNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DownloadType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.HareInfoKeyCreator
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Builds order product lines from the cached cart model. It then registers them either as a My
 * History privilege order or in the cart.
 */
class StoreUseCaseImpl constructor(
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val dataOrderRepository: DataOrderRepository,
    private val editSenderRepository: EditSenderRepository,
) : StoreUseCase {

    companion object

    /**
     * 税率ペアと選択された商品から注文用の商品リストを作成し、
     * カートもしくはマイヒストリー特典の注文として登録する。
     */
    private fun registerCartResult(
        registerCartModel: RegisterCartModel,
        kbOrder: OrderType,
        quantity: Int?,
        useCase: StoreUseCaseImpl,
        useFlashFixAdditionalPrintQuantity: Boolean,
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        cdBunrui: Constants.PocketAliceSyohinBunruiCd,
        cdNinsu: Int?,
        model: StoreItemDetailModel?,
        usePageOneForToriFile: Boolean,
        resultPair: Pair<*, *>
    ): MaybeSource<*> {
        // The first element is a pair of tax rate as a decimal string and rounding mode name, for
        // example ("0.08", "floor"); the second is the item detail that supplies the price.
        val detailModel = resultPair.second as StoreItemDetailSyohinModel
        val drawData = resultPair.first as Pair<String, String>
        // Writes into the caller's model, so the order type stays set on it after this call.
        registerCartModel.kb_order = kbOrder.value

        var baikaZeinuki = 0
        // kb_zei が "0" の場合は、税抜単価に税率を掛けて端数処理した税込単価を使う。
        if (detailModel.kb_zei == "0") {
            // Here baikaZeinuki holds the tax-included price. For example, 980 with ("0.08",
            // "floor") gives 980 × 1.08 = 1058.4, then 1058; "ceil" gives 1059 and "round" gives
            // 1058. Any other mode name throws RuntimeException.
            baikaZeinuki =
                checkNotNull(detailModel.mn_baika_zeinuki) { "単価(税抜)を取得できません。" }.toInt().toDouble()
                    .let { a ->
                        val taxRate = 1 + drawData.first.toDouble()
                        val calculationResult = a * taxRate
                        when (drawData.second) {
                            "floor" -> floor(calculationResult).toInt()
                            "ceil" -> ceil(calculationResult).toInt()
                            "round" -> Math.round(calculationResult).toInt()
                            else -> throw RuntimeException()
                        }
                    }
        } else {
            // For any other kb_zei the stored price is sent unchanged as mn_baika. A null price
            // throws IllegalStateException with the message above.
            baikaZeinuki =
                checkNotNull(detailModel.mn_baika_zeinuki) { "単価(税抜)を取得できません。" }.toInt()
        }

        val syohinList = registerCartModel.syohin_list.map { syohin ->
            val nameplateRowList =
                syohin.nameplate_row_list.toMutableList().apply {//ミュータブル化
                    /** 思い出の印刷が無し かつ お名前入力無し の場合は、ネームプレートを全て外す */
                    if ((registerCartModel.dataSenderMemorial?.isShouldPrintMemorial != true) && registerCartModel.isNoPrintInputName) {
                        // Drops every nameplate row but keeps cd_nameplate as computed below.
                        clear()
                    }
                }

            // The "no value" sentinel is sent as null rather than as a code.
            val cdNameplate =
                if (jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin.CdNamePlate.isNoValue(syohin.cd_nameplate)) null else syohin.cd_nameplate?.value
            // A slide-movie size overrides nothing for wallpaper. Wallpaper is checked first, and
            // any other case gets no download type.
            val downloadType =
                if (cdBunrui == Constants.PocketAliceSyohinBunruiCd.Wallpaper && cdNinsu != 971498) {
                    /** 壁紙 */
                    DownloadType.WALLPAPER
                } else if ((model?.result?.size?.firstOrNull()?.kb_movie ?: MovieType.NONE) == MovieType.SLIDE_MOVIE) {
                    DownloadType.ONLY_SLIDE_MOVIE
                } else null
            // Controls only whether the kichijitu fields are sent, in both sender-info branches.
            val isNeedQuantityResetIfNecessary = (registerCartModel.dataSenderMemorial?.isShouldPrintKichi == true)
            // A blank value is treated as absent. Non-numeric text throws NumberFormatException.
            val noMeisaiSyohin = syohin.no_meisai?.let { if (it.isNotBlank()) it.toInt() else null }

            //アプリ商品
            Syohin(
                cd_syohin = syohin.cd_syohin ?: throw IllegalArgumentException(), // 商品コードだけはエラー
                cd_size = syohin.cd_size,
                kingaku_info = KingakuInfo(
                    surya = quantity ?: 1,// 数量は引数を使う
                    mn_baika = baikaZeinuki,// 税込金額
                    mn_baika_zeinuki = detailModel.mn_baika_zeinuki.toInt(),
                    mn_genka = detailModel.mn_genka?.toInt()
                ),
                no_meisai = noMeisaiSyohin,// SyohinオブジェクトのNoMeisaiを使う
                kb_fukamei = syohin.kb_fukamei ?: 0,
                cd_nameplate = cdNameplate,
                nameplate_row_list = nameplateRowList.map {
                    NameplateRow(
                        no_row = useCase.unwrapNullable(it.no_row),
                        kn_moji = useCase.unwrapNullable(it.kn_moji)
                    )
                },
                sender_info = if (registerCartModel.shouldPrintSenderInfo) {
                    // No sender info on the product gives null, and nothing is sent to the sender
                    // repository.
                    syohin.sender_info?.let { senderInfo ->

                        val senderInfoEntity = SenderInfo(
                            no_yubin = senderInfo.no_yubin,
                            kj_jusyo1 = senderInfo.kj_jusyo1,
                            kj_jusyo2 = senderInfo.kj_jusyo2,
                            kj_jusyo3 = senderInfo.kj_jusyo3,
                            no_tel1 = senderInfo.no_tel1,
                            kb_tel1 = senderInfo.kb_tel1.takeIf {
                                /** 「印刷しない」の時は、アプリから情報を送信しない */
                                Tel.Companion.Type.of(senderInfo.kb_tel1 ?: 0).isNotPrint.not() && senderInfo.no_tel1.orEmpty()
                                    .isNotBlank()
                            },
                            no_tel2 = senderInfo.no_tel2,
                            kb_tel2 = senderInfo.kb_tel2.takeIf {
                                /** 「印刷しない」の時は、アプリから情報を送信しない */
                                Tel.Companion.Type.of(senderInfo.kb_tel2 ?: 0).isNotPrint.not() && senderInfo.no_tel2.orEmpty()
                                    .isNotBlank()
                            },
                            kn_mail = senderInfo.kn_mail,
                            kj_sei = senderInfo.kj_sei,
                            ym_kichijitu = if (isNeedQuantityResetIfNecessary) senderInfo.ym_kichijitu else null,
                            kb_kichijitu_suffix = if (isNeedQuantityResetIfNecessary) senderInfo.kb_kichijitu_suffix else null,
                            renmei_list = senderInfo.renmei_list
                                .sortedBy { it.no_renmei }
                                .let sequence@{ sequence ->
                                    val result = mutableListOf<Renmei>()
                                    // 連名リストがない場合は、空リストを返す
                                    if (sequence.isEmpty()) return@sequence result
                                    // listの最後の.noRenmei 以下のindex番号の連名を取得。 nullの場合は1に。
                                    val maxIndex = sequence.last().no_renmei ?: 1
                                    // Fills gaps so entries run 1..N without holes. For example,
                                    // entries 1 and 3 give 1, a blank 2, then 3. Entries with a
                                    // null number sort first and are never matched. A null on the
                                    // last entry makes N equal 1, and N ≤ 0 gives an empty list.
                                    for (index in 1..maxIndex) {
                                        // When a number appears twice, the first entry after
                                        // sorting wins.
                                        val renmei = sequence.firstOrNull { it.no_renmei == index }
                                            ?.let {
                                                Renmei(
                                                    no_renmei = it.no_renmei ?: 0,
                                                    kj_mei = it.kj_mei,
                                                    kn_mei = it.kn_mei,
                                                    kn_kyusei = it.kn_kyusei,
                                                    qn_nenrei = it.qn_nenrei,
                                                    qn_nenrei_tuki = it.qn_nenrei_tuki
                                                )
                                            }
                                        // 連名がない場合、デフォルト値を設定
                                            ?: Renmei(
                                                // どの番号か明示するため、indexを使う
                                                no_renmei = index,
                                                kj_mei = "",
                                                kn_mei = "",
                                                kn_kyusei = null,
                                                qn_nenrei = null,
                                                qn_nenrei_tuki = null
                                            )
                                        result.add(renmei)
                                    }
                                    result
                                },
                            cd_sender_file = senderInfo.cd_sender_file,
                        )
                        // The result is not awaited, so the cart registration below goes ahead
                        // whatever this call returns. A missing token throws while the list is
                        // being built and aborts the whole registration.
                        editSenderRepository.changeSenderInfo(
                            token = getToken() ?: throw TokenNotFoundException(),
                            senderInfo = senderInfoEntity
                        ).subscribe()// 完了を待たずに送信する
                        senderInfoEntity
                    }
                } else {
                    // Sender printing is off, but kichijitu printing is on, so only the kichijitu
                    // fields and sender file are sent. The renmei list is left empty.
                    if (isNeedQuantityResetIfNecessary) {
                        syohin.sender_info?.let {
                            SenderInfo(
                                // 吉日情報のみセットする
                                ym_kichijitu = it.ym_kichijitu,
                                kb_kichijitu_suffix = it.kb_kichijitu_suffix,
                                renmei_list = listOf(),
                                cd_sender_file = it.cd_sender_file
                            )
                        }
                    } else {
                        null
                    }
                },
                tori_file_list = syohin.tori_file_list.map {
                    ToriFile(
                        no_page = useCase.unwrapNullable(it.no_page),
                        cd_tori_file = useCase.unwrapNullable(it.cd_tori_file)
                    )
                },
                postcard_add_order_info = syohin.postcard_add_order_info?.let {
                    // Missing previous-order numbers are sent as 0.
                    PostcardAddOrderInfo(
                        no_chumon_zenkai = it.no_chumon_zenkai?.toLong() ?: 0,
                        no_dp_zenkai = it.no_dp_zenkai ?: 0
                    )
                },
                copy_order_info = syohin.copy_order_info?.let {
                    // Missing copy-order fields are sent as 0.
                    CopyOrderInfo(
                        cd_tenpo = it.cd_tenpo ?: 0,
                        no_satuei = it.no_satuei ?: 0,
                        kb_siji = it.kb_siji ?: 0,
                        no_denpyo = it.no_denpyo ?: 0,
                        no_gyo = it.no_gyo ?: 0
                    )
                },
                cd_coupon_tennai = appMemoryCachedRepository.getCoupon()?.code,
                photo_list = syohin.photo_list.map {
                    // Hare info is sent only when the image info is a HareInfo. Missing numeric
                    // fields become 0.
                    Photo(
                        no = it.no_page ?: 0,
                        cd_ptn = it.cd_ptn?.value,
                        cd_komantaisu = it.cd_koma ?: 0,
                        cd_size = it.cd_size,
                        cd_gazo = (it.kb_gazo)?.value,
                        hare_info = (it.imageInfo as? HareInfo)?.let { hareInfo ->
                            jp.co.telderel.pocketalice.family.data.data_order.entity.HareInfo(
                                ym_satuei = hareInfo.ym_satuei.orEmpty(),
                                cd_tenpo = hareInfo.cd_tenpo ?: 0,
                                no_satuei = hareInfo.no_satuei ?: 0,
                                cd_kokyaku = hareInfo.cd_kokyaku ?: 0L,
                                no_dp = hareInfo.no_dp ?: 0L,
                                no_studio = hareInfo.no_studio ?: 0,
                                no_koma = hareInfo.no_koma ?: 0,
                                kb_hoko = hareInfo.kb_hoko ?: 0,
                            )
                        },
                        cd_char = it.cd_char ?: 0,
                        cd_file = it.cd_file,
                        kingaku_info = PhotoKingakuInfo(
                            mn_baika = it.kingaku_info?.mn_baika ?: 0,
                            mn_baika_zeinuki = it.kingaku_info?.mn_baika_zeinuki ?: 0,
                            mn_genka = it.kingaku_info?.mn_genka
                        ),
                        triming_info = it.triming_info?.let { trimingInfo ->
                            TrimingInfo(
                                no_tori_pos_x = trimingInfo.no_tori_pos_x,
                                no_tori_pos_y = trimingInfo.no_tori_pos_y,
                                no_tori_scale = trimingInfo.no_tori_scale,
                                no_output_pos_x = trimingInfo.no_output_pos_x ?: 0,
                                no_output_pos_y = trimingInfo.no_output_pos_y ?: 0,
                                no_output_scale = trimingInfo.no_output_scale ?: 0f,
                                no_tori_kakudo = trimingInfo.no_tori_kakudo,
                            )
                        },
                    )
                },
                atesaki_list = syohin.atesaki_list.map { atesaki ->
                    Atesaki(
                        cd_file = atesaki.cd_file ?: "",
                        cd_font = atesaki.cd_font ?: 0,
                        no_atesaki = atesaki.no_atesaki ?: "",
                        no_yubin = atesaki.no_yubin ?: "",
                        kj_jusyo1 = atesaki.kj_jusyo1 ?: "",
                        kj_jusyo2 = atesaki.kj_jusyo2,
                        kj_jusyo3 = atesaki.kj_jusyo3,
                        kj_company = atesaki.kj_company,
                        kj_department = atesaki.kj_department,
                        kj_position = atesaki.kj_position,
                        no_tel = atesaki.no_tel,
                        renmei_list = atesaki.renmei_list?.map { renmei ->
                            AtesakiRenmei(
                                no_renmei = renmei.no_renmei ?: 0,
                                kj_sei = renmei.kj_sei,
                                kj_mei = renmei.kj_mei,
                                kn_sei = renmei.kn_sei,
                                kn_mei = renmei.kn_mei,
                                kj_title = renmei.kj_title
                            )
                        }!!
                    )
                },
                flAtenaKihonPayed = if (registerCartModel.existsAtesakiZenkai) {
                    Constants.FlAtenaKihonPayed.PAYED
                } else {
                    Constants.FlAtenaKihonPayed.NOT_PAYED
                }.rawValue,
                itemTypeForDataOrder = downloadType?.value
            )
        }.let {
            // In the multi-select flow only the first product is expanded: each of its photos
            // becomes its own product line. Any other products in the list are not carried over.
            // The postcard discount is appended after this split.
            if (registerCartModel.storeProductCreationFlow?.isMultiSelectPattern == true) {
                val firstItem = it[0]
                val newItemList = mutableListOf<Syohin>()
                // A photo is skipped when quantityMap has no entry for its hare-info key, so the
                // result can be empty. The key is built from the same fields as the stored entry,
                // with missing values as empty strings.
                firstItem.photo_list.forEachIndexed { index, photo ->
                    // 数量が登録されていない写真は注文しない
                    val purchaseQuantity = registerCartModel.quantityMap[
                        HareInfoKeyCreator(
                            ym_satuei = photo.hare_info?.ym_satuei.orEmpty(),
                            cd_tenpo = photo.hare_info?.cd_tenpo?.toString().orEmpty(),
                            no_satuei = photo.hare_info?.no_satuei?.toString().orEmpty(),
                            cd_kokyaku = photo.hare_info?.cd_kokyaku?.toString().orEmpty(),
                            no_studio = photo.hare_info?.no_studio?.toString().orEmpty(),
                            no_koma = photo.hare_info?.no_koma?.toString().orEmpty(),
                        ).key
                    ] ?: return@forEachIndexed
                    // Each copy keeps the first product's price, codes and sender info. Only
                    // quantity, tori files and photo list differ.
                    val newItem = firstItem.copy(
                        kingaku_info = firstItem.kingaku_info.copy(surya = purchaseQuantity),
                        tori_file_list = if (!firstItem.tori_file_list.isNullOrEmpty()) {
                            // The tori file is picked by the photo's position. This requires at
                            // least as many tori files as photos. The page is then set to 1, or
                            // kept as the first file's page number.
                            if (usePageOneForToriFile) {
                                listOf(firstItem.tori_file_list.sortedBy { it.no_page }[index].copy(no_page = 1))
                            } else {
                                // With no tori files at all this yields an empty list rather than
                                // failing.
                                firstItem.tori_file_list.firstOrNull()
                                    ?.let { firstFile ->
                                        listOf(firstItem.tori_file_list[index].copy(no_page = firstFile.no_page))
                                    }
                                    // 一枚もファイルがない時は空リストを返す
                                    ?: listOf()
                            }
                        } else {
                            listOf()
                        },
                        photo_list = listOf(photo)
                    )
                    newItemList.add(newItem)
                }
                newItemList
            } else {
                // Outside the multi-select flow only the first product is kept. Here quantity must
                // not be null; the earlier default of 1 does not apply.
                listOf(
                    it[0].copy(
                        kingaku_info = KingakuInfo(
                            surya = quantity!!,// 数量は引数を使う
                            mn_baika = it[0].kingaku_info.mn_baika,// 単価
                            mn_baika_zeinuki = it[0].kingaku_info.mn_baika_zeinuki,
                            mn_genka = it[0].kingaku_info.mn_genka //原価
                        )
                    )
                )
            }
        }
            .toMutableList()
            .apply {
                // はがき割引商品がある場合は追加する
                registerCartModel.postCardDiscountSyohin?.let { syohinDetailDiscount ->
                    add(useCase.getPostCardDiscount(
                        qnSu = quantity ?: 1,// 注文数
                        syohinDetailDiscount = syohinDetailDiscount,
                        taxRatePair = drawData
                    ))
                }
            }


        // When a My History privilege is present, the order goes only through that path, without
        // additional line items. A privilege without cd_sku throws SkuNotFoundException and never
        // falls back to the cart.
        return registerCartModel.myHistoryPrivilege
            /**
             * マイヒストリー特典で注文する場合
             */
            ?.let {
                it.cd_sku?.let { cdSku ->
                    useCase.registerMyHistoryPhotoOrder(
                        syohinList = syohinList,
                        myHistoryPrivilege = it
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                } ?: throw SkuNotFoundException()
            }// <- 条件を満たせば以下オペレータは無視される。
            /**
             * その他の通常の買い物：カートにレジスト。
             */
            ?: dataOrderRepository.registerCart(
                token = getToken() ?: throw TokenNotFoundException(),
                kbOrder = kbOrder,
                syohinList = useCase.getSyohinListAddedFukaMeisai(
                    useFlashFixAdditionalPrintQuantity = useFlashFixAdditionalPrintQuantity,
                    syohinList = syohinList,
                    fukaMeisaiGroup = fukaMeisaiGroup
                )
            ).observeOn(AndroidSchedulers.mainThread()).toMaybe()
    }
}
