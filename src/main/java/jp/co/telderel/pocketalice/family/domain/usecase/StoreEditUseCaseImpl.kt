package jp.co.telderel.pocketalice.family.domain.usecase

import android.util.Log

import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository
import jp.co.telderel.pocketalice.family.data.store_edit.entity.ResponseItemPlateResult
import jp.co.telderel.pocketalice.family.domain.model.NamePlateEditResult
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateTitleModel
import jp.co.telderel.pocketalice.family.domain.model.ProductPlateModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel

class StoreEditUseCaseImpl @Inject constructor(
        val namePlateRepository: StoreNamePlateRepository,
        val appMemoryCachedRepository: AppMemoryCachedRepository,
        val loginUseCase: LoginUseCase
) : StoreEditUseCase {

    /**
     * Does nothing when no cart model is in memory. first() throws NoSuchElementException if
     * syohin_list is empty. Only the first item is changed.
     */
    override fun saveNamePlateNoPrint(cdNamePlate: Int) {
        //メモリに保存されているカート情報を取得する
        appMemoryCachedRepository
                .getRegisterCartModel()
                ?.let { cartModel ->
                    cartModel.noPrintInputName = true
                    // The plate type is still recorded, so the cart keeps the chosen plate
                    // together with the no-print flag.
                    cartModel.syohin_list.first().cd_nameplate = Syohin.CdNamePlate(cdNamePlate)

                    //メモリへ保存
                    appMemoryCachedRepository.saveRegisterCartModel(cartModel)
                }
    }

    /**
     * Replaces the whole row list of the first cart item rather than merging with earlier rows.
     * Does nothing without a cart model, and an empty syohin_list throws.
     */
    override fun saveNamePlateEditResult(editResult: NamePlateEditResult) {
        //メモリに保存されているカート情報を取得する
        appMemoryCachedRepository
                .getRegisterCartModel()
                ?.let { cartModel ->
                    //変更
                    //編集結果も保存
                    cartModel.syohin_list.first().let { syohin ->
                        //ネームプレートタイプ
                        syohin.cd_nameplate = Syohin.CdNamePlate(editResult.cdNamePlate)

                        //編集結果
                        syohin.nameplate_row_list = editResult.namePlateRowResult.map { namePlateRowResult ->
                            NameplateRow(namePlateRowResult.noRow, namePlateRowResult.knMoji)
                        }

                        // Clears any earlier saveNamePlateNoPrint choice, so the cart never holds
                        // both edited rows and the no-print flag.
                        cartModel.noPrintInputName = false

                        //メモリへ保存
                        appMemoryCachedRepository.saveRegisterCartModel(cartModel)
                    }
                }

        // Logged even when no cart model was found and nothing was saved.
        Log.d("StoreNamePlate", editResult.toString())
    }

    /**
     * Throws before the subscriber is subscribed, so a missing display store category never
     * reaches onError.
     */
    override fun getNamePlateList(cd_syohin: Int, subscriber: SingleObserver<StoreNamePlateModel>) {
        val kbHyojiTenpo = loginUseCase.loginUserInfo?.kbHyojiTenpo ?: throw IllegalStateException("ログインユーザーの表示店舗区分が取得できませんでした")

        // The enum position is sent, so reordering the kbHyojiTenpo constants changes the value
        // passed to the repository.
        namePlateRepository
                .getNamePlateInfo(cd_syohin, kbHyojiTenpo.ordinal)
                .map { v: ResponseItemPlateResult ->
                    StoreNamePlateModel(
                            v.plate?.map { plate ->
                                ProductPlateModel(
                                        cd_syohin = plate.cd_syohin?.toInt() ?: 0,
                                        cd_size = plate.cd_size?.toInt() ?: 0,
                                        cd_nameplate = plate.cd_nameplate?.toInt() ?: 0,
                                        cd_group = plate.cd_group?.toInt() ?: 0,
                                        cd_np_file = plate.cd_np_file ?: "",
                                        kj_np_setsumei = plate.kj_np_setsumei ?: "",
                                        title = plate.title?.map {
                                            // Absent fields become 0 or "", so a real 0 cannot be
                                            // told apart from a missing value. A null list becomes
                                            // empty.
                                            NamePlateTitleModel(
                                                    cd_title = it.cd_title?.toInt() ?: 0,
                                                    nm_title = it.nm_title ?: ""
                                            )
                                        } ?: emptyList(),
                                        row = plate.row?.map {
                                            // Rows keep the response order. Every missing flag or
                                            // length defaults to 0.
                                            NamePlateRowModel(
                                                    no_row = it.no_row?.toInt() ?: 0,
                                                    kb_nyuryoku = it.kb_nyuryoku?.toInt() ?: 0,
                                                    kj_koumoku = it.kj_koumoku ?: "",
                                                    kb_zen_hiragana = it.kb_zen_hiragana?.toInt() ?: 0,
                                                    kb_zen_katakana = it.kb_zen_katakana?.toInt() ?: 0,
                                                    kb_zen_alpha = it.kb_zen_alpha?.toInt() ?: 0,
                                                    kb_zen_num = it.kb_zen_num?.toInt() ?: 0,
                                                    kb_zen_kigou = it.kb_zen_kigou?.toInt() ?: 0,
                                                    kb_zen_kanji = it.kb_zen_kanji?.toInt() ?: 0,
                                                    kb_han_katakana = it.kb_han_katakana?.toInt() ?: 0,
                                                    kb_han_alpha = it.kb_han_alpha?.toInt() ?: 0,
                                                    kb_han_num = it.kb_han_num?.toInt() ?: 0,
                                                    kb_han_kigou = it.kb_han_kigou?.toInt() ?: 0,
                                                    nm_byte = it.nm_byte?.toInt() ?: 0,
                                                    kb_inyou = it.kb_inyou?.toInt() ?: 0,
                                                    cd_hiduke_pt = it.cd_hiduke_pt?.toInt() ?: 0,
                                                    kb_hiduke_zero = it.kb_hiduke_zero?.toInt() ?: 0,
                                                    kb_hiduke_kugiri = it.kb_hiduke_kugiri?.toInt() ?: 0,
                                                    cd_nenrei = it.cd_nenrei?.toInt() ?: 0,
                                                    kj_prefix = it.kj_prefix ?: "",
                                                    kj_suffix = it.kj_suffix ?: ""
                                            )
                                        } ?: emptyList()
                                )
                            } ?: emptyList()
                    )
                }
                .subscribe(subscriber)

    }
}
