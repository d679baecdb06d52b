package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd

class ImageMergeUseCaseImpl: ImageMergeUseCase {
    companion object {
        /**
         * One computation scheduler is shared by all instances.
         */
        private val worker = Schedulers.computation()
    }

    /**
     * A PublishSubject delivers only to current subscribers, so earlier emissions are not
     * replayed.
     */
    private val progressCallbackSubject = PublishSubject.create<Pair<Int,Int>>()

    private val mmOfGlossyInBleedArea = 6
    private val pixelsOfBackgroundEdgeInBleedArea = 8

    abstract class ImageScaleupStrategy {
        var scale = 3.0f

        abstract fun scaleup(x: Float): Float

        fun scaleup(rect: RectF): RectF = RectF(
            scaleup(rect.left),
            scaleup(rect.top),
            scaleup(rect.right),
            scaleup(rect.bottom)
        )
        /**
         * toInt truncates each edge, so with a rate of 1.5 a left of 3 becomes 4.5 and then 4.
         */
        fun scaleup(rect: Rect): Rect = Rect(
            scaleup(rect.left.toFloat()).toInt(),
            scaleup(rect.top.toFloat()).toInt(),
            scaleup(rect.right.toFloat()).toInt(),
            scaleup(rect.bottom.toFloat()).toInt()
        )
        fun scaleup(size: PointF): PointF = PointF(
            scaleup(size.x),
            scaleup(size.y)
        )
        fun scaleup(size: Point): Point = Point(
            scaleup(size.x.toFloat()).toInt(),
            scaleup(size.y.toFloat()).toInt()
        )
        fun scaleup(bitmap: Bitmap): Bitmap = run {
            val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    scaleup(bitmap.width.toFloat()).toInt(),
                    scaleup(bitmap.height.toFloat()).toInt(),
                    true
            )
            // Android's createScaledBitmap can return the same instance when the size is
            // unchanged, so the input is recycled only when a new bitmap was made. Callers must
            // not touch the input afterwards.
            if (bitmap != scaledBitmap && bitmap.isRecycled.not()) bitmap.recycle()
            return@run scaledBitmap
        }
        fun scaleupWithoutRecycle(bitmap: Bitmap): Bitmap = run {
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                scaleup(bitmap.width.toFloat()).toInt(),
                scaleup(bitmap.height.toFloat()).toInt(),
                true
            )
            // Unlike scaleup, this always returns a bitmap distinct from the input and leaves the
            // input usable. An unchanged size yields an immutable ARGB_8888 copy.
            return@run if (bitmap == scaledBitmap) bitmap.run { copy(Bitmap.Config.ARGB_8888, false) }
            else scaledBitmap
        }
        fun scaleup(size: Int): Int = scaleup(size.toFloat()).toInt()
    }

    class DefaultImageScaleupStrategy: ImageScaleupStrategy() {
        override fun scaleup(x: Float): Float = x
    }

    class TargetImageScaleupStrategy(
            val targetHeight: Int,
            val originHeight: Int
    ): ImageScaleupStrategy() {
        /**
         * For example, a targetHeight of 3000 and an originHeight of 1000 give a rate of 3.0, so
         * 10f becomes 30f.
         */
        private val rate: Float = targetHeight.toFloat() / originHeight.toFloat()
        override fun scaleup(x: Float): Float = x * rate
    }

    private inner class SourceImageAndKomasMapper(
        private val responseItemDetailResult: ResponseItemDetailResult,
        private val responseItemPage: ResponseItemPageResult
    ) {
        /**
         * Returns the pair of source image codes for the page, together with the komas to fill.
         */
        fun apply(noPage: Int?, registeredPhotos: List<Photo>):
                Pair<Pair<String?, String?>, List<ResponseItemPagePageKoma>> {
            // A missing syohin or cd_oya_bunrui falls back to category 0.
            val kbBunrui = responseItemDetailResult.syohin?.firstOrNull()
                    ?.cd_oya_bunrui?.toInt() ?: 0
            val isPostCardBunrui = OyaBunruiCd(kbBunrui).isPostCardBunrui
            val sourceImagePair: Pair<String?, String?> = when {
                // For a postcard with no registered pattern, only the size entry's image is used,
                // and the second side is null.
                isPostCardBunrui
                        && registeredPhotos.all { Photo.CdPtn.isNoValue(it.cd_ptn) } ->
                    responseItemDetailResult.size?.firstOrNull()?.cd_gazo_file to null
                else -> {
                    val kbSyosai = responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                        ?.let { Constants.KbSyosai.of(it.toInt()) }
                        ?: Constants.KbSyosai.Unused
                    if (kbSyosai == Constants.KbSyosai.DesignSeal) {
                        // A null noPage is compared as the text "null".
                        val pageItem = responseItemPage.page.find { it.no_page == noPage.toString() }
                        val sourceImages = pageItem?.cd_gazo_file to pageItem?.cd_gazo_file2
                        sourceImages
                    } else {
                        // Images of the registered photo's pattern take priority over the page's own images
                        val patternSourceImages: Pair<String?, String?>? = responseItemPage.page.run {
                            find { it.no_page == noPage.toString() }?.let { pageItem ->
                                val patterns = pageItem.ptn
                                when {
                                    patterns.isNullOrEmpty() -> null
                                    registeredPhotos.any { Photo.CdPtn.isExistValue(it.cd_ptn) } -> {
                                        val responsePtn = find { it.no_page == noPage.toString() }
                                            ?.ptn?.find {
                                                // Only the first registered photo's pattern is
                                                // matched, even when several photos are registered.
                                                Photo.CdPtn(it.cd_ptn.toInt()) == registeredPhotos.firstOrNull()?.cd_ptn
                                            }
                                        when {
                                            // The pattern's second image wins over its first, and
                                            // only one side of the pair is filled.
                                            responsePtn?.cd_gazo_file2.isNullOrEmpty().not() ->
                                                null to responsePtn?.cd_gazo_file2
                                            responsePtn?.cd_gazo_file.isNullOrEmpty().not() ->
                                                responsePtn?.cd_gazo_file to null
                                            else -> {
                                                val pageItemForPtn = find { it.no_page == noPage.toString() }
                                                pageItemForPtn?.cd_gazo_file to pageItemForPtn?.cd_gazo_file2
                                            }
                                        }
                                    }
                                    else -> null
                                }
                            }
                        }
                        // With no pattern match, the page's pair is used. If no page has this
                        // number, both sides are null.
                        patternSourceImages ?: run {
                            val pageItem = responseItemPage.page.find { it.no_page == noPage.toString() }
                            pageItem?.cd_gazo_file to pageItem?.cd_gazo_file2
                        }
                    }
                }
            }
            // For DesignSeal, every koma of the page is returned. Otherwise there is one lookup
            // per registered photo, and misses are dropped, so the list can be shorter than
            // registeredPhotos and its indices need not line up with them.
            val komas = when {
                Constants.KbSyosai.of(responseItemDetailResult.syohin?.firstOrNull()?.kb_syosai
                    ?.toInt() ?: 0) == Constants.KbSyosai.DesignSeal -> {
                    responseItemPage.page.find { it.no_page == noPage.toString() }?.koma
                }
                else -> registeredPhotos.map { photo ->
                    val ptn = photo.cd_ptn
                    val komaCode = photo.cd_koma
                    when {
                        Photo.CdPtn.isExistValue(ptn) -> responseItemPage.page
                                .find { it.no_page == noPage.toString() }?.ptn?.find {
                                    Photo.CdPtn(it.cd_ptn.toInt()) == ptn
                                }?.koma?.find { it.cd_koma == komaCode?.toString() }
                        else -> responseItemPage.page.find { it.no_page == noPage.toString() }?.run {
                            koma?.find { it.cd_koma == komaCode?.toString() }
                        }
                    }
                }
            }?.filterNotNull() ?: listOf()
            return sourceImagePair to komas
        }
    }

}
