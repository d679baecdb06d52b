package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType

class ImageMergeUseCaseImpl : ImageMergeUseCase {

    /**
     * Resolves, for one page, the source image file names, the frames to fill and the digital
     * image, using the product detail and the registered photos.
     */
    private inner class SourceImageDigitalAndKomasMapper(
        private val responseItemDetailResult: ResponseItemDetailResult,
        private val responseItemPage: ResponseItemPageResult,
    ) {

        fun apply(
            noPage: Int?,
            registeredPhotos: List<Photo>,
        ): Pair<Pair<Pair<String?, String?>, List<ResponseItemPagePageKoma>>, String?> {

            val oyaBunruiCd = OyaBunruiCd(
                responseItemDetailResult.syohin?.firstOrNull()?.cd_oya_bunrui?.toInt() ?: 0
            )

            // 画像データ
            val sourceImages: Pair<String?, String?> = when {
                // An empty photo list passes the all() check, and a missing kb_movie counts as
                // MovieType.NONE, so a postcard with neither takes the size image alone.
                oyaBunruiCd.isPostCardBunrui &&
                    registeredPhotos.all { Photo.CdPtn.isNoValue(it.cd_ptn) } &&
                    (responseItemDetailResult.size?.firstOrNull()?.kb_movie
                        ?.let { MovieType.of(it.toInt()) } ?: MovieType.NONE) == MovieType.NONE
                ->
                    Pair(responseItemDetailResult.size?.firstOrNull()?.cd_gazo_file, null)

                (responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                    ?.let { Constants.KbSyosai.of(it.toInt()) }
                    ?: Constants.KbSyosai.Unused) == Constants.KbSyosai.DesignSeal
                -> {
                    val responseItemPage = responseItemPage.page.firstOrNull {
                        // A null noPage becomes the text "null", so it matches only a page whose
                        // no_page holds that text; otherwise every lookup on the page yields null.
                        it.no_page == noPage.toString()
                    }
                    Pair(responseItemPage?.cd_gazo_file, responseItemPage?.cd_gazo_file2)
                }

                else -> {
                    responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }?.let {
                        // The pattern lookup runs only when some photo has a pattern, but it
                        // matches against the first photo's cd_ptn, which may have none.
                        if (!it.ptn.isNullOrEmpty() && registeredPhotos.any { photo ->
                                Photo.CdPtn.isExistValue(photo.cd_ptn)
                            }
                        ) {
                            // 最初の登録写真のパターンに一致する画像を優先
                            val photoResponseItemPagePagePtn = responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }
                                ?.ptn
                                ?.firstOrNull {
                                    Photo.CdPtn(it.cd_ptn.toInt()) ==
                                        registeredPhotos.firstOrNull()?.cd_ptn
                                }

                            // cd_gazo_file2 wins over cd_gazo_file and goes in the second slot
                            // with the first left null; an empty string counts as absent.
                            if (photoResponseItemPagePagePtn?.cd_gazo_file2 != null &&
                                (photoResponseItemPagePagePtn.cd_gazo_file2?.length
                                    ?: 0) > 0) {
                                Pair(null, photoResponseItemPagePagePtn.cd_gazo_file2)
                            } else if (photoResponseItemPagePagePtn?.cd_gazo_file != null &&
                                (photoResponseItemPagePagePtn.cd_gazo_file?.length ?: 0) > 0) {
                                Pair(photoResponseItemPagePagePtn.cd_gazo_file, null)
                            } else {
                                // With no matching pattern image, the page's own file pair is
                                // used.
                                responseItemPage.page.firstOrNull {
                                    it.no_page == noPage.toString()
                                }.let {
                                    Pair(it?.cd_gazo_file, it?.cd_gazo_file2)
                                }
                            }
                        } else {
                            it.let {
                                Pair(it.cd_gazo_file, it.cd_gazo_file2)
                            }
                        }
                    } ?: responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }.let {
                        Pair(it?.cd_gazo_file, it?.cd_gazo_file2)
                    }
                }
            }

            // デジタル画像
            val digital = responseItemPage.page.firstOrNull {
                it.no_page == noPage.toString()
            }?.ptn
                ?.firstOrNull {
                    // Null when the page, its patterns or a pattern for the first photo is
                    // missing.
                    Photo.CdPtn(it.cd_ptn.toInt()) ==
                        registeredPhotos.firstOrNull()?.cd_ptn
                }
                ?.cd_gazo_file_digital

            // コマ
            val komas: List<ResponseItemPagePageKoma> = when {
                Constants.KbSyosai.of(
                    responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0
                ) == Constants.KbSyosai.DesignSeal -> {
                    responseItemPage.page.firstOrNull {
                        it.no_page == noPage.toString()
                    }?.koma
                }

                else -> {
                    // Photos whose frame is not found are dropped, so the list can be shorter than
                    // registeredPhotos and its positions need not match.
                    registeredPhotos.map { photo ->
                        val cdPtn = photo.cd_ptn
                        val cdKoma = photo.cd_koma
                        if (Photo.CdPtn.isExistValue(cdPtn)) {
                            // パターン指定ありの場合
                            responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }?.ptn?.firstOrNull {
                                Photo.CdPtn(it.cd_ptn.toInt()) == cdPtn
                            }?.koma?.firstOrNull {
                                it.cd_koma == cdKoma?.toString()
                            }
                        } else {
                            // パターン指定なしの場合
                            responseItemPage.page.firstOrNull {
                                it.no_page == noPage.toString()
                            }?.koma?.firstOrNull {
                                it.cd_koma == cdKoma?.toString()
                            }
                        }
                    }
                }
            }?.filterNotNull() ?: emptyList()

            // Result is ((cd_gazo_file, cd_gazo_file2), frames) paired with the digital file.
            return Pair(sourceImages, komas) to digital
        }
    }

    data class KeImageForImageMerge(
        override val id: String,
        override val kbHoko: ImageDirectionType,
        override val rawData: Bitmap,
        override val imageType: ImageInfo.ImageType,
    ) : ImageInfo
}
