package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.common.getAssetsFilePath
import jp.co.telderel.pocketalice.family.common.graphics.BitMapSynthesisHelper
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import kotlin.jvm.internal.Ref

class ImageMergeUseCaseImpl(
    private val imageMergeRepository: ImageMergeRepository
) : ImageMergeUseCase {

    companion object {

        // 差出人画像をサイズ・向きに合わせて拡大し、表紙画像（または渡された画像）に合成する
        private fun mergeEditSenderImage(
            isOpenDesign: Ref.BooleanRef,
            imageMergeUseCaseImpl: ImageMergeUseCaseImpl,
            fetchCdHyoshiFileResult: Bitmap?,
            scaleupStrategy: ImageScaleupStrategy,
            registerCartModel: RegisterCartModel,
            senderImage: Bitmap,
            selectedSize: StoreItemDetailSizeModel
        ) = (selectedSize.cd_hyoshi_file?.let {
            // The design file is fetched only when the size defines cd_hyoshi_file, and only then
            // is isOpenDesign set true. Otherwise fetchCdHyoshiFileResult is required, and null
            // throws IllegalStateException.
            isOpenDesign.element = true
            val filePath = getAssetsFilePath("size/$it", true)
                ?: "" //todo: move getAssetsFilePath to domain layer

            imageMergeUseCaseImpl.imageMergeRepository.fetchCdHyoshiFile(filePath)
                .map {
                    scaleupStrategy.scaleup(it)
                }

        }
            ?: Single.just(
                fetchCdHyoshiFileResult ?: throw IllegalStateException()
            ))
            .map { cd_hyoshi_file ->
                val flKichijitGazo = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.fl_kichijitu_gazo
                } else {
                    registerCartModel.selectedPagePtn?.fl_kichijitu_gazo
                }
                val isKichijitsu = selectedSize.fl_kichijitu == "1" // 吉日
                // hasMother is false for a blank cd_hyoshi_file even though isOpenDesign was set
                // true above.
                val hasMother = selectedSize.cd_hyoshi_file?.isNotBlank() ?: false
                // The direction and position come from the postcard size detail or from the
                // selected page pattern. Missing values fall back to "0".
                val sasidasi = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_hoko ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_hoko ?: "0"
                }

                // sasidasi_info_hokoにより縦横の設定が変わる
                val senderImageSize: Pair<Int, Int> = when {
                    // These are base pixel sizes before scaleup. A design file gives the smaller
                    // box and 吉日 gives the taller one. The four cases cover every combination, so
                    // else is never reached.
                    isKichijitsu && hasMother -> Pair(115, 58) // pixel
                    !isKichijitsu && hasMother -> Pair(115, 49) // pixel
                    isKichijitsu && !hasMother -> Pair(173, 87) // pixel
                    !isKichijitsu && !hasMother -> Pair(173, 74) // pixel
                    else -> throw RuntimeException()
                }

                val sashidashiSizeWidth: Int
                val sashidashiSizeHeight: Int
                // With "1" the sides are swapped and with "2" they are kept. For example, 吉日 with
                // a design file gives 58×115 for "1" and 115×58 for "2", and each side then passes
                // through scaleup.
                when (sasidasi) {
                    "1" -> {
                        sashidashiSizeWidth = senderImageSize.second
                        sashidashiSizeHeight = senderImageSize.first
                    }
                    "2" -> {
                        sashidashiSizeWidth = senderImageSize.first
                        sashidashiSizeHeight = senderImageSize.second
                    }
                    else -> {
                        // TODO : shouldn't reach here
                        sashidashiSizeHeight = 0
                        sashidashiSizeWidth = 0
                    }
                }

                val senderImageScaled = Bitmap.createScaledBitmap(
                    senderImage,
                    scaleupStrategy.scaleup(sashidashiSizeWidth.toFloat()).toInt(),
                    scaleupStrategy.scaleup(sashidashiSizeHeight.toFloat()).toInt(),
                    true
                )

                // Positions are strings, and toInt throws NumberFormatException if one is not
                // numeric. The point is scaled with the same strategy as the sender image.
                val sasidasiPositionLeft = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_position_left ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_position_left
                        ?: "0"
                }

                val sasidasiPositionTop = if (registerCartModel.shouldGetSasidasiInfoFromPostCardDetail()) {
                    selectedSize.sasidasi_info_position_top ?: "0"
                } else {
                    registerCartModel.selectedPagePtn?.sasidasi_info_position_top
                        ?: "0"

                }

                // The result pairs the merged bitmap with isOpenDesign, so callers learn whether
                // the background came from the design file.
                BitMapSynthesisHelper.mergeBitmap(
                    cd_hyoshi_file,
                    senderImageScaled,
                    scaleupStrategy.scaleup(
                        Point(
                            sasidasiPositionLeft.toInt(),
                            sasidasiPositionTop.toInt()
                        )
                    )
                ) to isOpenDesign.element
            }

    }

    override fun mergeProductImagesForDownload(pageForImageMerge: PageForImageMerge, imageScaleupStrategy: ImageScaleupStrategy): Bitmap {

        return mergeProductImageWhenPurchaseConfirm(pageForImageMerge, imageScaleupStrategy)

    }


    /**
     * デジタル年賀ダウンロード用に、背景区分（kbBackground）に応じて晴れ画像を商品画像に合成します。
     *
     * @param page
     * @param scaleupStrategy
     */
    private fun mergeProductImageForDownLoadDigitalNenga(
        page: PageForImageMerge,
        scaleupStrategy: ImageScaleupStrategy
    ): Bitmap {
        val imageSource = page.imageSource
        val hareImages = page.hareImages
        // A null hare image list is treated as empty.
        val hareImageList = hareImages ?: emptyList()
        // Only the pair's second element is used. The rect is (left, top, left + width, top +
        // height), so left 10 and width 100 give right 110.
        val cliphareRect = page.photoKomaPair
            .map { (third, first) ->
                Rect(
                    first.noMaskLeft,
                    first.noMaskTop,
                    first.noMaskLeft + first.noMaskWidth,
                    first.noMaskTop + first.noMaskHeight
                )
            }
            .map { scaleupStrategy.scaleup(it) }

        val photoMaskImageList = page.photoKomaPair
            .mapNotNull {
                it.second.maskImage
            }

        // mapNotNull drops entries without triming_info, so the position, scale and rotation lists
        // can be shorter than cliphareRect.
        val imagePosList = page.photoKomaPair.
            mapNotNull {
                it.first.triming_info
            }.map {
                Point(it.no_tori_pos_x ?: 0, it.no_tori_pos_y ?: 0)
            }
            .map {
                scaleupStrategy.scaleup(it)
            }

        val imageScaleList = page.photoKomaPair
            .mapNotNull {
                it.first.triming_info
            }
            .map {
                // A missing scale becomes 0f before scaling.
                it.no_output_scale ?: 0f
            }
            .map {
                scaleupStrategy.scaleup(it)
            }

        val imageRotationList = page.photoKomaPair
            .mapNotNull {
                it.first.triming_info
            }
            .map {
                // The rotation is not passed through scaleup because an angle does not depend on
                // output size.
                it.no_tori_kakudo?.toFloat() ?: 0f
            }

        // Only "0" selects the front merge. Any other value, including null, uses the back
        // variant.
        return if (page.kbBackground == "0") {
            mergeHareImagesToSyohinForDownLoadDigitalNenga (
                imageSource,
                hareImageList,
                cliphareRect,
                photoMaskImageList,
                imagePosList,
                imageScaleList,
                imageRotationList,
                scaleupStrategy
            )
        } else {
            mergeHareImagesToSyohinForDownLoadDigitalNengaForBack(
                imageSource,
                hareImageList,
                cliphareRect,
                photoMaskImageList,
                imagePosList,
                imageScaleList,
                imageRotationList,
                scaleupStrategy
            )
        }
    }

}
