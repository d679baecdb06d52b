/*
 * Records name-plate choices on the registered cart kept in the in-memory cache, and loads a
 * product's plate definitions from the repository. Both save methods read the cart, change only
 * the first product in its list and write the whole cart back; when no cart is cached they do
 * nothing. getNamePlateList queries with the login user's display-store category and maps the
 * nullable, string-typed response into models, where null numbers become 0, null text becomes ""
 * and null lists become empty.
 */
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
     * Sets the no-print flag and still records the chosen plate type; any row list saved earlier
     * is left as it was.
     */
    override fun saveNamePlateNoPrint(cdNamePlate: Int) {
        //メモリに保存されているカート情報を取得する
        appMemoryCachedRepository
                .getRegisterCartModel()
                ?.let { cartModel ->
                    cartModel.isNoPrintInputName = true
                    // first() throws NoSuchElementException on an empty product list, so the cart
                    // must already hold at least one product.
                    cartModel.syohin_list.first().cd_nameplate = Syohin.CdNamePlate(cdNamePlate)

                    //メモリへ保存
                    appMemoryCachedRepository.saveRegisterCartModel(cartModel)
                }
    }

    /**
     * Replaces the first product's plate type and its whole row list with one NameplateRow per
     * edited row, keeping the noRow and knMoji pairs in their given order; an empty result leaves
     * an empty row list.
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

                        // Clears the flag so that a cart previously marked by saveNamePlateNoPrint
                        // switches back to printing the entered text.
                        cartModel.isNoPrintInputName = false

                        //メモリへ保存
                        appMemoryCachedRepository.saveRegisterCartModel(cartModel)
                    }
                }

        // This log runs even when no cart was cached and nothing was saved.
        Log.d("StoreNamePlate", editResult.toString())
    }

    /**
     * The mapped Single is subscribed directly to the given observer, so request and mapping
     * failures arrive at its onError.
     */
    override fun getNamePlateList(cd_syohin: Int, subscriber: SingleObserver<StoreNamePlateModel>) {
        // Throws synchronously, before any request, when there is no login user info or its
        // kbHyojiTenpo is null. The enum's ordinal is what gets sent, so the request value depends
        // on the declaration order of that enum's constants; the first constant sends 0.
        val kbHyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo ?: throw IllegalStateException("ログインユーザーの表示店舗区分が取得できませんでした")

        // The 0 defaults apply only to null fields: a non-numeric string makes toInt() throw
        // NumberFormatException inside map, and that error goes to the subscriber rather than
        // becoming 0.
        namePlateRepository
                .getNamePlateInfo(cd_syohin, kbHyojiTenpo.ordinal)
                .map { v: ResponseItemPlateResult ->
                    StoreNamePlateModel(
                            v.plate?.map { plate ->
                                ProductPlateModel(
                                        cdSyohin = plate.cd_syohin?.toInt() ?: 0,
                                        cdSize = plate.cd_size?.toInt() ?: 0,
                                        cdNameplate = plate.cd_nameplate?.toInt() ?: 0,
                                        cdGroup = plate.cd_group?.toInt() ?: 0,
                                        cdNpFile = plate.cd_np_file ?: "",
                                        kjNpSetsumei = plate.kj_np_setsumei ?: "",
                                        title = plate.title?.map {
                                            // Titles keep the response order; a title missing both
                                            // fields still becomes a model with code 0 and an
                                            // empty name.
                                            NamePlateTitleModel(
                                                    cdTitle = it.cd_title?.toInt() ?: 0,
                                                    nmTitle = it.nm_title ?: ""
                                            )
                                        } ?: emptyList(),
                                        row = plate.row?.map {
                                            // A row missing no_row still becomes a model numbered
                                            // 0, so several such rows cannot be told apart by
                                            // number.
                                            NamePlateRowModel(
                                                    noRow = it.no_row?.toInt() ?: 0,
                                                    kbNyuryoku = it.kb_nyuryoku?.toInt() ?: 0,
                                                    kjKoumoku = it.kj_koumoku ?: "",
                                                    kbZenHiragana = it.kb_zen_hiragana?.toInt() ?: 0,
                                                    kbZenKatakana = it.kb_zen_katakana?.toInt() ?: 0,
                                                    kbZenAlpha = it.kb_zen_alpha?.toInt() ?: 0,
                                                    kbZenNum = it.kb_zen_num?.toInt() ?: 0,
                                                    kbZenKigou = it.kb_zen_kigou?.toInt() ?: 0,
                                                    kbZenKanji = it.kb_zen_kanji?.toInt() ?: 0,
                                                    kbHanKatakana = it.kb_han_katakana?.toInt() ?: 0,
                                                    kbHanAlpha = it.kb_han_alpha?.toInt() ?: 0,
                                                    kbHanNum = it.kb_han_num?.toInt() ?: 0,
                                                    kbHanKigou = it.kb_han_kigou?.toInt() ?: 0,
                                                    nmByte = it.nm_byte?.toInt() ?: 0,
                                                    kbInyou = it.kb_inyou?.toInt() ?: 0,
                                                    cdHidukePt = it.cd_hiduke_pt?.toInt() ?: 0,
                                                    kbHidukeZero = it.kb_hiduke_zero?.toInt() ?: 0,
                                                    kbHidukeKugiri = it.kb_hiduke_kugiri?.toInt() ?: 0,
                                                    cdNenrei = it.cd_nenrei?.toInt() ?: 0,
                                                    kjPrefix = it.kj_prefix ?: "",
                                                    kjSuffix = it.kj_suffix ?: ""
                                            )
                                        } ?: emptyList()
                                )
                            } ?: emptyList()
                    )
                }
                .subscribe(subscriber)

    }
}
