package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.FukaMeisaiCode
import jp.co.telderel.pocketalice.family.common.Constants.KbLicence
import jp.co.telderel.pocketalice.family.common.Constants.KbMyphotoNebiki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisai
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup

class StoreUseCaseImpl(
        private val systemDataUseCase: SystemDataUseCase
) : StoreUseCase {

    companion object {
    }

    // 付加明細の商品詳細から商品情報を補完
    private fun applyDesignItemDetails(group: FukaMeisaiGroup, storeItemDetailModelList: List<StoreItemDetailModel>): FukaMeisaiGroup {
        // Index pairing is only valid when every design line has exactly one detail; on a count
        // mismatch the group is returned unchanged rather than partly filled.
        if (group.designFukaMeisaiList.size != storeItemDetailModelList.size) return group

        group.designFukaMeisaiList.forEachIndexed { index, designFukaMeisai ->
            val syohinInfo = storeItemDetailModelList[index].result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
            val kjSyohin = syohinInfo.kj_syohin ?: ""
            val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。。")
            val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            designFukaMeisai.name = kjSyohin
            designFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            designFukaMeisai.genka = genka.toInt()
        }

        return group
    }

    // アルバムの付加明細一覧の商品詳細から商品情報を補完
    private fun fetchOtherFukaMeisai(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        return Observable.fromIterable(group.otherFukaMeisaiList)
                .flatMap { fukaMeisai -> fetchAlbumItemDetail(useCase, fukaMeisai) }
                .toList()
                .map { applyOtherItemDetails(group, it) }
    }

    private fun fetchAlbumItemDetail(useCase: StoreUseCaseImpl, albumFukaMeisai: FukaMeisai): ObservableSource<StoreItemDetailModel> {
        return useCase.getItemDetail(albumFukaMeisai.code).toObservable()
    }

    // アルバムの付加明細一覧の商品詳細から商品情報を補完
    private fun applyOtherItemDetails(group: FukaMeisaiGroup, storeItemDetailModelList: List<StoreItemDetailModel>): FukaMeisaiGroup {
        // The detail at position i is applied to the other line at position i, so the result list
        // must follow the order of otherFukaMeisaiList.
        if (group.otherFukaMeisaiList.size != storeItemDetailModelList.size) return group

        group.otherFukaMeisaiList.forEachIndexed { index, albumFukaMeisai ->
            val syohinInfo = storeItemDetailModelList[index].result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
            val kjSyohin = syohinInfo.kj_syohin ?: ""
            val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            albumFukaMeisai.name = kjSyohin
            albumFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            albumFukaMeisai.genka = genka.toInt()
        }

        return group
    }

    // 商品単位ライセンスでDisneyの写真を含む場合、Disney付加明細を追加
    private fun applyDisneyLicence(
            isExemptionDisneyLicenceQuantity: Boolean,
            isExemptionFuka: Boolean,
            fukaMeisaiGroup: FukaMeisaiGroup,
            syohinInfo: StoreItemDetailSyohinModel,
            syohin: Syohin,
            group: FukaMeisaiGroup
    ): FukaMeisaiGroup {
        // Either exemption flag suppresses the Disney charge. An existing Disney line on
        // fukaMeisaiGroup is kept as is, so the charge is added at most once.
        if (isExemptionDisneyLicenceQuantity || isExemptionFuka) return group
        if (fukaMeisaiGroup.disneyFukaMeisai != null) return group

        val kbLicence = syohinInfo.kb_licence
        // kb_licence is a string, so it is compared with the string form of the enum's raw value.
        // Other licence kinds never get a Disney line here.
        if (kbLicence == KbLicence.PER_SYOHIN.rawValue.toString()) {
            val hasDisneyPhoto = syohin.photo_list.any { photo ->
                val cdChar = photo.cd_char
                // A photo without cd_char counts as non-Disney.
                cdChar?.let {
                    val licenceJudger = CdCharLicenceJudger(it)
                    licenceJudger.isDisney()
                } ?: false
            }
            if (hasDisneyPhoto) {
                // One Disney line with quantity 1 covers the whole item, however many Disney
                // photos it has.
                group.disneyFukaMeisai = FukaMeisai(FukaMeisaiCode.Disney.rawValue, quantity = 1)
            }
        }
        return group
    }

    // Disney付加明細の商品詳細から商品情報を補完
    private fun fetchDisneyItemDetail(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        // With no Disney line there is nothing to look up, and the group is emitted as is without
        // a request.
        return group.disneyFukaMeisai?.let { disneyFukaMeisai ->
            useCase.getItemDetail(disneyFukaMeisai.code).map { applyDisneyItemDetail(disneyFukaMeisai, group, it) }
        } ?: Single.just(group)
    }

    // Disney付加明細の商品詳細から商品情報を補完
    private fun applyDisneyItemDetail(disneyFukaMeisai: FukaMeisai, group: FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): FukaMeisaiGroup {
        val syohinInfo = storeItemDetailModel.result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        val kjSyohin = syohinInfo.kj_syohin ?: ""
        val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
        val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
        disneyFukaMeisai.name = kjSyohin
        disneyFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
        disneyFukaMeisai.genka = genka.toInt()
        return group
    }

    // マイフォト値引き対象の商品分類なら、数量-1のマイフォト付加明細を追加
    private fun applyMyPhotoFukaMeisai(syohinInfo: StoreItemDetailSyohinModel, fukaMeisaiGroup: FukaMeisaiGroup, syohin: Syohin, group: FukaMeisaiGroup): FukaMeisaiGroup {
        // This is skipped when fukaMeisaiGroup already holds a MyPhoto line, so repeated calls
        // never add a second one.
        if (syohinInfo.kb_myphoto_nebiki == KbMyphotoNebiki.YES.rawValue.toString() && fukaMeisaiGroup.myPhotoFukaMeisai == null) {
            val initialQuantity = syohin.kingaku_info?.qn_su ?: 1
            syohinInfo.cd_bunrui?.let { cdBunrui ->
                when (Constants.PocketAliceSyohinBunruiCd.fromString(cdBunrui)) {
                    Constants.PocketAliceSyohinBunruiCd.MyPhotoCollection,
                    Constants.PocketAliceSyohinBunruiCd.FueDigiAlbum,
                    Constants.PocketAliceSyohinBunruiCd.PictureBookCollection
                    -> {
                        // The MyPhoto line takes one less than the ordered count, e.g. qn_su 3
                        // gives quantity 2. With no kingaku_info the count defaults to 1, so the
                        // quantity is 0.
                        group.myPhotoFukaMeisai = FukaMeisai(FukaMeisaiCode.MyPhoto.rawValue, quantity = initialQuantity - 1)
                    }
                    else -> {}
                }
            }
        }
        return group
    }

    // マイフォトの商品詳細から商品情報を補完
    private fun fetchMyPhotoItemDetail(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        // Same shape as the Disney lookup: no MyPhoto line means no request.
        return group.myPhotoFukaMeisai?.let { myPhotoFukaMeisai ->
            useCase.getItemDetail(myPhotoFukaMeisai.code).map { applyMyPhotoItemDetail(myPhotoFukaMeisai, group, it) }
        } ?: Single.just(group)
    }

    // マイフォトで追加された付加明細の商品詳細から商品情報を補完
    private fun applyMyPhotoItemDetail(myPhotoFukaMeisai: FukaMeisai, group: FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): FukaMeisaiGroup {
        val syohinInfo = storeItemDetailModel.result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        val kjSyohin = syohinInfo.kj_syohin ?: ""
        val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
        val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
        myPhotoFukaMeisai.name = kjSyohin
        myPhotoFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
        myPhotoFukaMeisai.genka = genka.toInt()
        return group
    }

    // 文字入れ対象で差出人情報がある場合、システムデータから文字入れ付加明細を取得
    private fun fetchLetteringFukaMeisai(
            isHandWriteLettering: Boolean,
            syohin: Syohin,
            fukaMeisaiGroup: FukaMeisaiGroup,
            isHandVisibleLetterOptionDisable: Boolean,
            useCase: StoreUseCaseImpl,
            group: FukaMeisaiGroup
    ): SingleSource<FukaMeisaiGroup> {
        // Lettering is charged only for hand-written lettering that is not exempted for post
        // cards, and only if no lettering line of any of the three kinds exists yet.
        return if (isHandWriteLettering && !syohin.isExemptionLetteringFeeWhenPostCard
                && fukaMeisaiGroup.letteringFukaMeisai == null && fukaMeisaiGroup.nengaLetteringFukaMeisai == null && fukaMeisaiGroup.emailLetteringFukaMeisai == null) {
            // Without sender_info no lettering line is added and no system data is fetched.
            syohin.sender_info?.let { senderInfo ->
                val fetchFukaMeisai: Single<FukaMeisaiGroup> = if (!isHandVisibleLetterOptionDisable) {
                    useCase.systemDataUseCase.searchSystemData(SystemDataParams.MOJIIRE_FUKAMEISAI)
                            .map { applyMojiireFukaMeisai(group, it) }
                } else {
                    useCase.systemDataUseCase.searchSystemData(SystemDataParams.NENGAJYO_MOJIIRE_FUKAMEISAI)
                            .map { applyNengajoMojiireFukaMeisai(group, it) }
                }

                // The sender step runs after the lettering line is set, so it receives the group
                // already holding that line.
                fetchFukaMeisai.flatMap { fetchSenderFukaMeisai(senderInfo, useCase, it) }
            } ?: Single.just(group)
        } else {
            Single.just(group)
        }
    }

    private fun applyMojiireFukaMeisai(group: FukaMeisaiGroup, mojiireFukaMeisaiModel: SystemDataModel): FukaMeisaiGroup {
        // The system data result is used directly as the charge code, with quantity 1.
        group.letteringFukaMeisai = FukaMeisai(mojiireFukaMeisaiModel.result.toInt(), quantity = 1)
        return group
    }

    private fun applyNengajoMojiireFukaMeisai(group: FukaMeisaiGroup, nengajyoMojiireFukaMeisaiModel: SystemDataModel): FukaMeisaiGroup {
        group.nengaLetteringFukaMeisai = FukaMeisai(nengajyoMojiireFukaMeisaiModel.result.toInt(), quantity = 1)
        return group
    }
}
