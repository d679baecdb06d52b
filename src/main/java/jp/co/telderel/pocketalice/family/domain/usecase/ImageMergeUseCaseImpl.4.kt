package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.FileUtils
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopPresenter

/**
 * Builds per-page product images by cutting selected photos into their frames and compositing the
 * hanging images onto each page.
 */
class ImageMergeUseCaseImpl(
    private val application: Application,
    private val loginUseCase: LoginUseCase,
    private val storeUseCase: StoreUseCase,
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val orderImageRepository: OrderImageRepository
) : ImageMergeUseCase {

    /**
     * 複数の写真を切り抜いて商品に合成する
     *
     * @param page             ページ情報
     * @param scaleupStrategy スケーリングの実装状態
     * @return 出来上がった画像
     */
    private fun mergeProductImageWhenPurchaseConfirm(page: PageForImageMerge, scaleupStrategy: ImageScaleupStrategy): Bitmap {

        val imageSource = page.imageSource

        val hareImages = page.hareImages

        // Pages without hanging images are merged with an empty list rather than skipped.
        val hareImagesNonNull: List<ImageInfo> = hareImages ?: emptyList()

        val photoKomaPair = page.photoKomaPair

        // list of rect of the photo display area of this page
        val photoKomaRects = photoKomaPair.map { pair -> Rect(pair.second.noMaskLeft, pair.second.noMaskTop, pair.second.noMaskLeft + pair.second.noMaskWidth, pair.second.noMaskTop + pair.second.noMaskHeight) }

        // list of rect of the photo area of this page
        val photoRects = photoKomaRects.map { r -> scaleupStrategy.scaleup(r) }

        // photo koma cd_mask_kakudo
        val photoKomaMaskCdMaskKakudo = photoKomaPair.map { pair -> pair.second.cdMaskKakudo.toFloat() }

        // mask images
        val photoKomaMaskImages = photoKomaPair.mapNotNull { p -> p.second.maskImage }

        // トリミングがある場合
        if (page.existsTrimming) {

            // トリミング位置
            val hopePoints = photoKomaPair.mapNotNull { it.first.triming_info }
                    .map { (it.no_tori_pos_x ?: 0) to (it.no_tori_pos_y ?: 0) }
                    .map { Point(it.first, it.second) }
                    .map { p -> scaleupStrategy.scaleup(p) }

            // 調整縮尺
            val adjScales = photoKomaPair
                    .mapNotNull { it.first.triming_info }
                    .map { scaleupStrategy.scaleup(it.no_output_scale ?: 0f) }

            // 調整回転角度
            val adjAngles = photoKomaPair
                    .mapNotNull { it.first.triming_info }
                    .map { (it.no_tori_kakudo?.toFloat()) ?: 0f }


            // Only "0" selects the front layout. Any other value, including null, takes the back
            // path.
            return if (page.kbBackground == "0") {
                mergeHareImagesToSyohinWithTrimmingForFront(imageSource, hareImagesNonNull, photoRects, photoKomaMaskImages, hopePoints, adjScales, adjAngles, scaleupStrategy)
            } else {
                mergeHareImagesToSyohinWithTrimmingForBack(imageSource, hareImagesNonNull, photoRects, photoKomaMaskImages, hopePoints, adjScales, adjAngles, scaleupStrategy)
            }
        } else {

            // Without trimming, each frame's mask angle is passed instead of the per-photo
            // position, scale and angle. Those come from triming_info, which this branch does not
            // read.
            return if (page.kbBackground == "0") { // 表

                mergeHareImagesToSyohinForFront(imageSource, hareImagesNonNull, photoRects, photoKomaMaskCdMaskKakudo, photoKomaMaskImages, scaleupStrategy)

            } else { // 背

                mergeHareImagesToSyohinForBack(imageSource, hareImagesNonNull, photoRects, photoKomaMaskCdMaskKakudo, photoKomaMaskImages, scaleupStrategy)

            }
        }
    }


    /**
     * Observableによる非同期処理。画像を切り抜きながらブラ下げ画像を合成して商品画像を作成する。
     *
     * 画像ファイルはそれぞれページ単位で保存される。
     *
     * @param subscriber Obsserver
     */
    override fun mergeProductImagesAndSaveRepository(subscriber: Observer<StorePhotoSelectTopPresenter.Page>, senderImage: Bitmap, imageScaleupStrategy: ImageScaleupStrategy, isCreateThumbnail: Boolean) {

        // Clearing finishes before the merge is subscribed, so images from an earlier run are gone
        // before new pages are saved. The merge and saves run on a new thread, and pages reach the
        // subscriber on the main thread.
        orderImageRepository.clearOrderImages()
                .observeOn(Schedulers.newThread())
                .andThen(mergeProductImagesForPurchaseConfirm(senderImage, imageScaleupStrategy)

                    .flatMap { pageForMerge ->
                        //表示するPageを作成する
                        val hareImageIds = pageForMerge.hareImages?.map { it.kbHoko } ?: listOf()
                        // Keys the presenter page by hanging-image kbHoko and photo cd_koma, not
                        // by the merged bitmap.
                        val photoIds = pageForMerge.photoKomaPair.map { it.first.cd_koma }

                        // A null no_page gives a null page number. A non-numeric one throws inside
                        // flatMap and reaches the subscriber as onError.
                        val pageForParentActivity = StorePhotoSelectTopPresenter.Page(hareImageIds, photoIds, pageForMerge.page?.no_page?.let { Integer.parseInt(it) })
                        // The page is emitted only after its image has been saved.
                        orderImageRepository.saveOrderImage(pageForMerge)
                                .toSingle { pageForParentActivity }
                                .toObservable()
                    }
            )

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * 商品選択画面で写真画面を進むときにサムネイル画像をファイル出力をします。\n
     * Pathはmemory内に保持します。なければ新しく作られます。
     *
     * @param name   get by getThumbnailName()
     * @param bitmap サムネイル画像
     */
    override fun saveThumbnail(name: String, bitmap: Bitmap) {
        var thumbnailName = name
        val restoreDataId: String = storeUseCase.registerCartModel?.tempSaveId ?: ""

        // A null tempSaveId is treated like an empty one, so either case creates an id first.
        if (restoreDataId.length == 0) {
            // Creating the id may also set a new thumbnail name, which then replaces the name
            // passed in.
            storeUseCase.createTempSaveIdAndSaveToRegisterCart()

            //サムネイルの名前を更新
            storeUseCase.registerCartModel?.thumbnailName?.let { thumbnailName = it }
        }

        val path : String = FileUtils.saveThumbnailToFile(application.applicationContext, thumbnailName, bitmap)

        // If the cached cart model is null, the file is still written but its path is not kept.
        appMemoryCachedRepository.registerCartModel?.thumbnailPathTempSave = path
    }

    /**
     * 写真画面離脱時、一時保存していたサムネイルをファイルから削除。持っているパスを空にする
     */
    override fun resetThumbnail() {
        // With no cart model, nothing is deleted.
        appMemoryCachedRepository.registerCartModel?.let{
            it.thumbnailPathTempSave?.let{ FileUtils.deleteThumbnailPath(it) }
            it.thumbnailPathTempSave = ""
        }

    }

    /**
     * デジタル年賀ダウンロード時に複数の写真を切り抜いて商品に合成する。
     * @param imageScaleupStrategy  scaleupStrategy
     * @return 合成用のページ情報のObservable
     */
    override fun mergeProductImagesForDownLoadDigitalNenga(imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge> {


        val registerCartModel = appMemoryCachedRepository.registerCartModel
        // A missing cart model or flow falls back to no trimming and no postcard.
        val existTrimming = registerCartModel?.storeProductCreationFlow?.isExistTrimming ?: false

        // ポストカードかどうか
        val postCard = registerCartModel?.storeProductCreationFlow?.isPostCard ?: false

        // selected syohin
        val selectedSyohin = registerCartModel?.syohin_list?.first()

        // photo list per page
        val photoListPerPage = selectedSyohin?.photo_list?.groupBy { it.no_page }?.toMutableMap() ?: mutableMapOf()

        // cd syohin
        val cdSyohin = unwrapNullable(selectedSyohin?.cd_syohin).toInt()

        // cd size
        val cdSize = selectedSyohin?.cd_size

        // kb hyoji tenpo
        val kbHyojiTenpo = unwrapNullable(loginUseCase.loginUserInfo?.kbHyojiTenpo?.value).toInt()

        // cd kaiin
        val cdKaiin = unwrapNullable(loginUseCase.cdKaiin).toLong()

        // storeItemPageResult
        val storeItemPageResult = appMemoryCachedRepository.storeItemPageResult

        // Postcards are looked up by cd_size with the postcard flag set; other items are looked up
        // by cd_syohin. A cached detail avoids the network call.
        val request: Single<ResponseItemDetailResult> = if (postCard) {
            if(cdSize == null) {
                // This throws when the method is called, not as an error on the returned stream.
                throw IllegalStateException("ポストカード時にcd_sizeが取得できませんでした")
            } else {
                val cachedModel = storeUseCase.getCacheStoreItemResponseDetailModel(cdSize, true)
                if(cachedModel != null) {
                    Single.just(cachedModel.result)
                } else {
                    storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin)
                }
            }
        } else {
            val cachedModel = storeUseCase.getCacheStoreItemResponseDetailModel(cdSyohin, false)
            if(cachedModel != null) {
                Single.just(cachedModel.result)
            } else {
                storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin)
            }
        }

        // Detail handling and merging run on a new thread, and pages are delivered on the main
        // thread.
        val observable = request
                .observeOn(Schedulers.newThread())
                .toObservable()
                // 商品詳細を取得できてかつ、そのcatalogが印刷物の場合ダウンロード処理をスキップ
                .flatMap { result ->
                    if (Constants.KbSyosai.of((result.syohin?.firstOrNull()?.kb_syosai?.toInt() ?: 0)) == Constants.KbSyosai.PrintItem) {
                        // Print items emit no pages and complete. A missing kb_syosai is read as
                        // 0.
                        Observable.empty()
                    } else {
                        Observable.just(result)
                    }
                }
                // ダウンロード処理
                .flatMap { result ->
                    val hareImages: List<ImageInfo> = when {
                        // ハガキの場合
                        postCard -> registerCartModel?.comment_image?.mapNotNull { it.image_info } ?: listOf()

                        // ぶら下げ画像を使わない場合
                        registerCartModel?.storeProductCreationFlow?.isExistNoBackgroundImageHareImage ?: false -> listOf()

                        else -> registerCartModel?.storeProductCreationFlow?.addDanglingImages?.toList() ?: listOf()
                    }

                    // ページ毎に写真とコマを組にして合成する
                    Observable.fromIterable(result.toPagesForImageMerge(storeItemPageResult, photoListPerPage, hareImages, existTrimming))
                            .map { pageForMerge ->
                                pageForMerge.imageSource = mergeProductImageWhenPurchaseConfirm(pageForMerge, imageScaleupStrategy)
                                // The same page object is returned, with imageSource replaced by
                                // the merged bitmap.
                                pageForMerge
                            }
                }
            .observeOn(AndroidSchedulers.mainThread())
        return observable
    }
}
