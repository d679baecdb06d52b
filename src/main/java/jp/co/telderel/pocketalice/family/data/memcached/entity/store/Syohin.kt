/*
 * Holds the order data for one product and rebuilds its photo list when the user picks an image
 * for one frame (koma) on one page. The nested builder is fed through its add methods, and build()
 * then does four things in order. It turns the picked image into HareInfo or KeInfo, finds the
 * page, pattern and koma in the page model, merges the new Photo into the existing list, and
 * prices the photos with the product detail and tax. The builder keeps all inputs as mutable
 * state, so those calls must be made before build() and can be repeated for the next selection.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

import android.util.Log
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmedModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import kotlin.properties.Delegates
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo as PhotoKingakuInfo

/**
 * Mutable order line: the list fields default to empty, while every other field must be passed
 * explicitly and may be null.
 */
data class Syohin(
    var no_meisai: String?,
    var cd_syohin: Int?,
    var cd_size: Int?,
    var kingaku_info: KingakuInfo?,
    var kb_fukamei: Int?,
    var cd_nameplate: CdNamePlate?,
    var nameplate_row_list: List<NameplateRow> = emptyList(),
    var sender_info: SenderInfo?,
    var tori_file_list: List<ToriFile> = emptyList(),
    var postcard_add_order_info: PostcardAddOrderInfo?,
    var copy_order_info: CopyOrderInfo?,
    var cd_coupon: String?,
    var photo_list: List<Photo> = emptyList(),
    var atesaki_list: List<Atesaki> = emptyList()
) {

    /**
     * Wraps a nameplate code so that a null wrapper, a null value and 0 all count as "no
     * nameplate".
     */
    data class CdNamePlate(val value: Int?) {

        companion object {
            const val NO_VALUE = 0

            /**
             * Null-tolerant check that can be called without first testing the wrapper for null.
             */
            fun isNoValue(target: CdNamePlate?): Boolean {
                return target == null || target.isNoValue()
            }

            fun isExistValue(target: CdNamePlate?): Boolean {
                return !isNoValue(target)
            }

        }

        /**
         * Value 0 (NO_VALUE) is treated the same as an absent value.
         */
        private fun isNoValue() = value == null || value == NO_VALUE

    }

    /**
     *  はがきの追加注文またはコピー注文の場合は文字入れ料金を免除する
     */
    fun isExemptionLetteringFeeWhenPostCard(): Boolean {
        // Exempt when either order info is set; when both are null the fee applies.
        return (this.postcard_add_order_info != null
                || this.copy_order_info != null)
    }

    /**
     * Collects selection inputs one by one and turns them into a priced List<Photo> in build();
     * nothing is checked until build() runs.
     */
    class PhotoListBuilderForStorePhotoSelect {

        private var imageInfo: ImageInfo? = null
        private var storeItemPageModel: StoreItemPageModel? = null
        private var photoList: List<Photo>? = null
        private var trimmedModel: TrimmedModel? = null
        /**
         * Delegates.notNull: reading this in build() before addNoPage was called throws
         * IllegalStateException.
         */
        private var noPage: Int by Delegates.notNull()
        /**
         * Same rule as noPage, so addCdKoma must be called before build().
         */
        private var cdKoma: Int by Delegates.notNull()
        private var cdSize: Int? = null
        private var cdPtn: Int? = null
        /**
         * Must be set through addTaxCalcString; it is read in both pricing branches of build().
         */
        private var taxCalcString: String by Delegates.notNull()
        private var tax: Double? = null

        /**
         * Main product detail, needed for the tamen flag, licence and non-tamen pricing.
         */
        private var storeItemDetailModel: StoreItemDetailModel? = null
        // 多面台紙で編集中のコマの価格計算に使う商品詳細
        private lateinit var storeItemDetailModelForTamen: StoreItemDetailModel

        fun addStoreItemDetailModel(storeItemDetailModel: StoreItemDetailModel) {
            this.storeItemDetailModel = storeItemDetailModel
        }

        fun addStoreItemDetailModelForTamen(storeItemDetailModel: StoreItemDetailModel) {
            this.storeItemDetailModelForTamen = storeItemDetailModel
        }

        fun addImageInfo(imageInfo: ImageInfo) {
            this.imageInfo = imageInfo
        }

        fun clearImageInfo() {
            this.imageInfo = null
        }

        fun add(storeItemPageModel: StoreItemPageModel) {
            this.storeItemPageModel = storeItemPageModel
        }

        fun addTax(tax: Double) {
            this.tax = tax
        }

        fun addTaxCalcString(taxCalcString: String) {
            this.taxCalcString = taxCalcString
        }

        fun addPhotoList(photoList: List<Photo>) {
            this.photoList = photoList
        }

        fun addTrimmedModel(trimmedModel: TrimmedModel?) {
            this.trimmedModel = trimmedModel
        }

        fun addNoPage(noPage: Int) {
            this.noPage = noPage
        }

        fun addCdKoma(cdKoma: Int) {
            this.cdKoma = cdKoma
        }

        fun addCdSize(cdSize: Int?) {
            this.cdSize = cdSize
        }

        fun addCdPtn(cdPtn: Int?) {
            this.cdPtn = cdPtn
        }

        fun build(): List<Photo> {
            // Fails fast when no image was given, before any page lookup runs.
            val tempImageInfo = imageInfo ?: throw IllegalStateException("BuilderにimageInfoが渡されていません。PhotoListBuilder.applyを呼び出してください")
            // HARE images are cast to HareImage and their string fields parsed, so an unparsable
            // value becomes null instead of throwing.
            val infoForPhoto = if (tempImageInfo.imageType == ImageInfo.ImageType.HARE) {
                val tmpImageInfo = tempImageInfo as HareImage
                HareInfo(
                    tmpImageInfo.ymSatuei,
                    tmpImageInfo.cdTenpo.toIntOrNull(),
                    tmpImageInfo.noSatuei.toIntOrNull(),
                    tmpImageInfo.cdKokyaku.toLongOrNull(),
                    tmpImageInfo.noDp.toLongOrNull(),
                    tmpImageInfo.noStudio.toIntOrNull(),
                    tmpImageInfo.noKoma.toIntOrNull(),
                    tmpImageInfo.kbHoko.value.toInt()
                )
            } else {
                // Any non-HARE image keeps only its id and orientation.
                KeInfo(tempImageInfo.id, tempImageInfo.kbHoko)
            }

            // Trimming is optional; without a TrimmedModel the new photo gets a null triming_info.
            val trimingInfo = if(trimmedModel != null) {
                val trim = trimmedModel!!
                // The trim angle is stored as an Int, so the fractional part is dropped by
                // toInt().
                TrimingInfo(
                    trim.no_tori_pos_x,
                    trim.no_tori_pos_y,
                    trim.no_tori_scale,
                    trim.no_output_pos_x,
                    trim.no_output_pos_y,
                    trim.no_output_scale,
                    trim.no_tori_kakudo.toInt()
                )
            } else {
                null
            }

            // Pages are matched by comparing no_page as a string with noPage.toString(); for
            // example noPage 3 matches "3" but not "03", and a page with null no_page that is
            // reached before the match throws.
            val storeItemPageModel = this.storeItemPageModel ?: throw IllegalStateException("storeItemPageModelが渡されていません。 PhotoListBuilder.addStoreItemPageModelを呼び出してください")
            val target = storeItemPageModel.result?.page?.find {
                (it.no_page ?: throw IllegalStateException("商品ページ情報のページ番号が取得できません")) == this.noPage.toString()
            } ?: throw IllegalStateException("ページ番号に該当するページ情報が取得できません")

            // Without a pattern code, pattern data is ignored and the page's own koma list is
            // used.
            val ptnList = if(this.cdPtn == null) {
                emptyList()
            } else {
                target.ptn ?: throw IllegalStateException("商品ページ情報のパターン情報が取得できません")
            }

            // When patterns exist, the koma list comes from the pattern whose cd_ptn equals cdPtn;
            // if the page's pattern list is empty, the page koma list is used instead.
            val komaList = if(ptnList.isNotEmpty()) {
                ptnList.find { it.cd_ptn?.toInt() == this.cdPtn }?.koma ?: throw IllegalStateException("一致するパターン情報が見つかりません")
            } else {
                target.koma ?: throw IllegalStateException("商品ページ情報のコマ配列が取得できません")
            }
            // A koma with a missing or non-numeric cd_koma that is checked before the match aborts
            // the build.
            val targetKoma = komaList.find { (it.cd_koma?.toIntOrNull() ?: throw IllegalStateException("パターン配列内コマ情報のコマ番号が見つかりません")) == this.cdKoma }
            // The koma's own size wins; if the koma is not found or has no size, the size passed
            // to addCdSize is used.
            val comaSize = targetKoma?.cd_size?.toIntOrNull() ?: this.cdSize

            // Amounts start at zero and are filled in by the pricing step at the end of build().
            val makePhoto = Photo(
                no_page = this.noPage,
                cd_ptn = Photo.CdPtn(this.cdPtn),
                cd_koma = this.cdKoma,
                cd_size = comaSize,
                kb_gazo = if (infoForPhoto.getImageInfoType() == ImageInfo.ImageType.HARE) ImageType.HARE_IMAGE else ImageType.CAMERA_ROLL,
                imageInfo = infoForPhoto,
                cd_char = (imageInfo as? HareImage)?.cdChar?.toIntOrNull(),
                cd_file = null,
                kingaku_info = PhotoKingakuInfo(0,0,0),
                triming_info = trimingInfo
            )

            // Rebuilds the list in its original order, adding the new photo for the edited slot.
            val mutablePhotoList = arrayListOf<Photo>()
            var isReplaced = false
            (this.photoList ?: throw IllegalStateException("TODO")).forEach { photo ->
                val photoNoPage = photo.no_page ?: throw IllegalStateException("選択商品情報のページ番号が取得できません")
                val photoCdKoma = photo.cd_koma ?: throw IllegalStateException("選択商品情報のコマ番号が取得できません")
                // Three cases: another page is kept, another koma on the same page follows the new
                // pattern, and the same page and koma is replaced.
                if(photoNoPage != this.noPage) {
                    // ページが違ったらそのまま返す
                    mutablePhotoList.add(photo)
                } else if(photoCdKoma != this.cdKoma) {
                    // ページが一緒でもコマが違ったらパターンと切り抜き位置を連動させる
                    var newPhotoInfo = photo

                    // パターン指定がある場合のみ連動させる
                    if (ptnList.isNotEmpty()) {
                        // A photo without cd_ptn aborts the build whenever a pattern list is in
                        // use.
                        val prevCdPtn = photo.cd_ptn ?: throw IllegalStateException("前回選択していたcd_ptnが取得できませんでした")
                        val nextCdPtn = Photo.CdPtn(this.cdPtn)
                        // Mutates the existing Photo object, which is also held by the list given
                        // to addPhotoList.
                        photo.cd_ptn = nextCdPtn
                        // Looks up this koma under both the old and the new pattern; it throws if
                        // either is missing.
                        val (prevKoma, selectedKoma) = getPrevAndCurrentKoma(ptnList, photoCdKoma, prevCdPtn, nextCdPtn)

                        // newPhotoInfo is the same object as photo, so this compares the old
                        // pattern with the new one just assigned.
                        if (prevCdPtn != newPhotoInfo.cd_ptn) {
                            // マスク位置が変わらなければ調整しない
                            if (needsUpdateTrimingInfoPos(prevKoma, selectedKoma)) {
                                // Shifts the trimming to follow the moved mask; photos whose mask
                                // did not move keep their trimming.
                                newPhotoInfo = coordinateTrimingInfoPos(newPhotoInfo, prevKoma, selectedKoma)
                            }
                        }
                    }

                    mutablePhotoList.add(newPhotoInfo)
                } else {
                    // ページ、コマが一緒なら置き換え
                    mutablePhotoList.add(makePhoto)
                    // If several photos share this page and koma, each of them is replaced by
                    // makePhoto.
                    isReplaced = true
                }
            }
            // 置き換え対象がなければ追加
            if (!isReplaced) {
                // A newly filled koma is appended at the end of the list.
                mutablePhotoList.add(makePhoto)
            }

            // The count covers the new photo too; for example, 5 photos on a page with 4 komas
            // throws.
            val alreadyExistedPhotoCount = mutablePhotoList.filter { it.no_page == this.noPage }.count()
            if (alreadyExistedPhotoCount > komaList.size) {
                throw IllegalStateException("商品ページ情報のコマ配列が選択写真より不足しています")
            }

            val storeItemDetailModel = this.storeItemDetailModel ?: throw IllegalStateException("TODO")

            // 多面台紙か
            val isTamen = storeItemDetailModel.result?.syohin?.first()
                ?.kb_tamen?.toIntOrNull() ?: throw IllegalStateException("多面台紙フラグが取得できません")
            // Decides below whether every photo is repriced or only the edited koma.
            val tamenSyohin = Constants.KbTamen.of(isTamen)

            val tempTax = tax ?: throw IllegalStateException("TODO")

            // A missing licence code falls back to 0.
            val licence = storeItemDetailModel
                .result?.syohin?.firstOrNull()?.kb_licence?.toInt() ?: 0

            // 商品単位のライセンスの場合は金額を0にする
            if (Constants.KbLicence.of(licence) == Constants.KbLicence.PER_SYOHIN) {
                // Per-product licence: every photo, including the edited one, is returned at zero
                // cost, and tamen handling is skipped.
                return mutablePhotoList.map { it.copy(kingaku_info = PhotoKingakuInfo(0,0,0)) }
            }

            return when {
                // Non-tamen: every photo is repriced from the main detail, which also lets frame
                // products divide the price by their koma count.
                tamenSyohin == Constants.KbTamen.Other -> mutablePhotoList.map {
                    it.copy(
                        kingaku_info = getCartPhotoKingakuInfoFromStoreItemDetailModel(
                            hareImageCdChar = it.cd_char ?: 0,
                            storeItemDetailModel = storeItemDetailModel,
                            tax = tempTax,
                            taxCalc = taxCalcString,
                            storeItemPageModel = storeItemPageModel
                        )
                    )
                }
                // 編集中のコマのみ多面台紙用の商品詳細から金額を設定する
                else -> mutablePhotoList.map {
                        // Photos are matched by page and koma number, so only the edited koma is
                        // repriced. Every other photo keeps the kingaku_info it already had.
                        if(it.no_page == this.noPage && it.cd_koma == this.cdKoma) {
                            // lateinit: if addStoreItemDetailModelForTamen was never called this
                            // throws UninitializedPropertyAccessException; no page model is passed
                            // here, so a frame category in this detail would throw.
                            val tempStoreItemDetailModel = storeItemDetailModelForTamen
                            it.copy(
                                kingaku_info = getCartPhotoKingakuInfoFromStoreItemDetailModel(
                                    hareImageCdChar = it.cd_char ?: 0,
                                    storeItemDetailModel = tempStoreItemDetailModel,
                                    tax = tempTax,
                                    taxCalc = taxCalcString
                                )
                            )
                        } else {
                            it
                        }
                    }
            }

        }

        /**
         * 商品詳細から価格を取得
         */
        private fun getCartPhotoKingakuInfoFromStoreItemDetailModel(
            hareImageCdChar: Int,
            storeItemDetailModel: StoreItemDetailModel,
            tax: Double,
            taxCalc: String,
            storeItemPageModel: StoreItemPageModel? = null // フレーム商品の場合に必要
        ): PhotoKingakuInfo {
            // Classifies the character code; 0 is passed when the photo has no cd_char.
            val charaLicensePair = CdCharLicenceJudger(hareImageCdChar)

            // The category code of the first product entry, or an empty string when it is missing.
            val isTamen = storeItemDetailModel.result?.syohin?.firstOrNull()
                ?.cd_bunrui ?: ""
            val pocketAliceSyohinBunruiCd = Constants.PocketAliceSyohinBunruiCd.fromString(isTamen)

            // 税抜価格
            val baika = when {
                // Character images use the character price, and this check runs before the frame
                // check.
                charaLicensePair.isDisney() -> {
                    storeItemDetailModel.result?.size?.firstOrNull()?.mn_char_baika_zeinuki?.toIntOrNull()
                        ?: 0
                }
                // フレーム商品であれば商品価格をコマ数で割る
                pocketAliceSyohinBunruiCd == Constants.PocketAliceSyohinBunruiCd.FrameItem  -> {
                    // The koma count is taken from the first page only.
                    val komaList = storeItemPageModel
                        ?.result?.page?.firstOrNull()?.koma
                        ?: throw IllegalStateException("フレーム商品のコマ数が取得できません")
                    val komaCount = komaList.size
                    // Integer division: a price of 1000 over 3 komas gives 333. An empty koma list
                    // makes this divide by zero and throw ArithmeticException.
                    storeItemDetailModel.result?.size?.firstOrNull()?.mn_baika_zeinuki?.toIntOrNull()
                        ?.div(komaCount) // 商品価格をコマ数で割る
                        ?: 0
                }
                else -> storeItemDetailModel.result?.size?.firstOrNull()?.mn_baika_zeinuki?.toIntOrNull()
                    ?: 0
            }
            // 原価
            val genka = when {
                // Cost follows the same character rule as the price but has no frame division.
                charaLicensePair.isDisney() -> {
                    storeItemDetailModel.result?.size?.firstOrNull()?.mn_char_genka?.toIntOrNull()
                        ?: 0
                }
                else -> storeItemDetailModel.result?.size?.firstOrNull()?.mn_genka?.toInt()
                    ?: 0
            }
            // 税込みにした価格
            val encodeBaika = getBaika(baika, tax, taxCalc)
            // Order is tax-included price, tax-excluded price, then cost.
            return PhotoKingakuInfo(encodeBaika, baika, genka)
        }


        /**
         *   消費税を計算し税込みの額に変更
         */
        private fun getBaika(baika: Int, tax: Double, taxCalc: String): Int {
            // Tax does the calculation, using the tax rate and the rounding mode parsed from
            // taxCalc.
            val t = Tax(baika, tax, Tax.TaxCalc.of(taxCalc))
            return t.priceIncludeTax
        }

        /**
         * Finds the koma with the same number under the old and new pattern, comparing codes as
         * strings.
         */
        private fun getPrevAndCurrentKoma(patternList: List<StoreItemPagePagePtnModel>, currentCdKoma: Int, prevCdPtn: Photo.CdPtn, currentCdPtn: Photo.CdPtn): Pair<StoreItemPagePageKomaModel, StoreItemPagePageKomaModel> {
            // 前回選択商品のコマ情報を取得
            val prevKoma = patternList.find { it.cd_ptn == prevCdPtn.value.toString() }?.koma?.find { it.cd_koma == currentCdKoma.toString() }

            // 選択商品のコマ情報を取得
            val currentKoma = patternList.find { it.cd_ptn == currentCdPtn.value.toString() }?.koma?.find { it.cd_koma == currentCdKoma.toString() }

            // Both komas must exist, otherwise the build aborts.
            return Pair(prevKoma ?: throw IllegalStateException(""), currentKoma ?: throw IllegalStateException(""))
        }

        private fun needsUpdateTrimingInfoPos(prevKoma: StoreItemPagePageKomaModel, selectedKoma: StoreItemPagePageKomaModel): Boolean {
            // Only the mask's left and top are compared; size and angle changes alone do not
            // trigger an adjustment.
            return (prevKoma.no_mask_left != selectedKoma.no_mask_left) || (prevKoma.no_mask_top != selectedKoma.no_mask_top)
        }

        /**
         * Moves the output position by the mask shift so the image stays in the same place on the
         * page.
         */
        private fun coordinateTrimingInfoPos(photoInfo: Photo, prevKoma: StoreItemPagePageKomaModel?, selectedKoma: StoreItemPagePageKomaModel?): Photo {
            // ページ内のコマ座標の位置に合わせて切り抜き位置・ポジションも調整する
            val prevKomaMaskLeft = prevKoma?.no_mask_left?.toInt() ?: 0
            val selectedKomaMaskLeft = selectedKoma?.no_mask_left?.toInt() ?: 0
            // Example: old left 100 and new left 40 give an adjustment of 60, so an output x of
            // 500 becomes 440.
            val maskPosAdjX = prevKomaMaskLeft  - selectedKomaMaskLeft

            val prevKomaMaskTop = prevKoma?.no_mask_top?.toInt() ?: 0
            val selectedKomaMaskTop = selectedKoma?.no_mask_top?.toInt() ?: 0
            val maskPosAdjY = prevKomaMaskTop - selectedKomaMaskTop
            // Debug logs of the two mask shifts; each result is printed only when the old koma has
            // that mask value.
            Log.d(PhotoListBuilderForStorePhotoSelect::class.simpleName, "prevKoma.no_mask_left - selectedKoma.no_mask_left: ${prevKoma?.no_mask_left} - ${selectedKoma?.no_mask_left} = ${prevKoma?.no_mask_left?.let{maskPosAdjX}}")
            Log.d(PhotoListBuilderForStorePhotoSelect::class.simpleName, "prevKoma.no_mask_top - selectedKoma.no_mask_top: ${prevKoma?.no_mask_top} - ${selectedKoma?.no_mask_top} = ${prevKoma?.no_mask_top?.let{maskPosAdjY}}")

            val prevTrimingInfo = photoInfo.triming_info

            var trimingInfo: TrimingInfo? = null
            // A photo without trimming keeps a null triming_info.
            if (prevTrimingInfo != null) {
                val outputX = prevTrimingInfo.no_output_pos_x?.minus(maskPosAdjX)
                val outputY = prevTrimingInfo.no_output_pos_y?.minus(maskPosAdjY)
                // The angle is replaced by the new koma's mask angle and becomes null when that
                // koma has none.
                val kakudoBySelectedKoma = selectedKoma?.no_mask_kakudo?.toInt()
                trimingInfo = prevTrimingInfo.copy(
                    no_output_pos_x = outputX,
                    no_output_pos_y = outputY,
                    no_tori_kakudo = kakudoBySelectedKoma
                )
            }

            // Returns a copy; only triming_info differs from the input photo.
            return photoInfo.copy(triming_info = trimingInfo)
        }

    }
}
