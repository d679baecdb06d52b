/*
 * Loads the photos shown on two privilege screens and delivers them to an observer the caller
 * passes in. fetchPhotoWeb requests the whole order history as one page and keeps photo info only
 * from orders that are not canceled. It pairs each resulting image with its product code and asks
 * the image repository for thumbnails. fetchPhotoShop requests shop download rights on a new
 * thread and groups them. It then loads thumbnails for the received image info and delivers the
 * bundle on the Android main thread. Both read the login token through getToken while building the
 * request, before anything is subscribed.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository
import jp.co.telderel.pocketalice.family.data.order_history.GetOrderListRequestFactory
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository
import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseHareInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.order.State
import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUseNyukaiTokuten
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeMapper
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.MachiukeDowloadedData
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.model.ShopPrivilegeModelGroup
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.model.ShopPrivilegeModelGroupList
import javax.inject.Inject

class ShopPrivilegeUseCaseImpl @Inject constructor(
    val hareImageRepository: HareImageRepository,
    private val orderHistoryListRepository: OrderHistoryListRepository,
    val hareImageUseCase: HareImageUseCase,
    val loginUseCase: LoginUseCase,
    private val kenriRepository: KenriRepository
) : ShopPrivilegeUseCase {


    /**
     * マイページ特典用写真取得処理
     */
    override fun fetchPhotoWeb(
        hyojiTenpo: Int,
        subscriber: DisposableSingleObserver<List<Pair<HareImage, Int?>>>
    ) {
        // ログイン情報からtokenを取得して注文履歴取得リクエストを送る
        val request = GetOrderListRequestFactory(
            kn_token = getToken(),
            page_num = 1,
            row_per_page = 999_999,
            kb_hyoji_tenpo = hyojiTenpo,
            kb_hyoji_naiyo = 4,
            kb_hyoji_jokyo = 0,
            kb_hyoji_jiki = 0,
            fl_postcard = 0
        ).create()

        // No subscribeOn or observeOn is applied here, so the threads the observer runs on are
        // those of the Single that getOrderList returns.
        orderHistoryListRepository.getOrderList(request)
            .map { response ->
                val hareInfos = ArrayList<ResponseHareInfo>()
                // Grows in step with hareInfos, one entry per kept photo, so the same index in
                // both lists refers to the same photo; the pairing below depends on this.
                val cdSyohinList = ArrayList<Int?>()

                //有効な注文のみからハレ写システムから取得した情報を抽出
                response.order_list?.forEach { order ->

                    //　web　情報取得
                    val webOrderInfo = order.web_order_info
                    // An order with no web info or no condition counts as canceled, so it
                    // contributes no photos.
                    val conditions =
                        if (webOrderInfo?.kb_order_condition == null) {
                            // 注文が存在しない場合
                            State.CANCELED // TODO: ステータスをふさわしいものに変更する
                        } else {
                            // 数値のステータスを State に変換
                            State.of(webOrderInfo.kb_order_condition.toInt())
                        }
                    if (conditions != State.CANCELED) {
                        webOrderInfo?.syohin_list?.forEach { syohin ->
                            val cdSyohin = syohin.cd_syohin
                            // Photos whose hare_info is null are skipped. Every kept photo has its
                            // product's cd_syohin written onto its hare_info, which mutates the
                            // response object before mapping.
                            syohin.photo_list?.forEach { photoList ->
                                if (photoList.hare_info != null) {
                                    cdSyohinList.add(cdSyohin)
                                    photoList.hare_info.cd_syohin = cdSyohin
                                    hareInfos.add(photoList.hare_info)
                                }
                            }
                        }
                    }
                }
                // Both maps keep size and order, so hareImageList lines up index for index with
                // cdSyohinList.
                val privilegeInfoList = hareInfos.map {
                    PrivilegeMapper.toPrivilegeHareImageInfo(it)
                }
                val hareImageList = privilegeInfoList.map {
                    HareImage.getHareImageFromPrivilegeHareImageInfo(it)
                }

                // count - 1 is the current index: the third image is paired with cdSyohinList[2].
                var count = 0
                val hareImageCdSyohinList = hareImageList.map {
                    count++
                    Pair(it, cdSyohinList[count - 1])
                }

                hareImageCdSyohinList
            }
            .flatMap { hareImageCdSyohinList ->
                hareImageRepository.getThumbnailHareImageDataByHareImageListWithoutImageDataWeb(hareImageCdSyohinList)
            }
            .subscribe(subscriber)
    }

    /**
     * 店舗特典用写真取得処理
     */
    override fun fetchPhotoShop(subscriber: DisposableSingleObserver<MachiukeDowloadedData>) {
        // getToken runs as an argument here, so a missing token throws IllegalStateException to
        // the caller of fetchPhotoShop rather than reaching the subscriber.
        kenriRepository.getPhotoDownloadKenri(getToken())
            .subscribeOn(Schedulers.newThread())
            .flatMap { result ->
                // One group per visit: its privileges share the shop, the shooting and the day.
                val groupList = ShopPrivilegeModelGroupList(
                    result.tenpo_kenri_list.orEmpty().map { PrivilegeMapper.toShopPrivilegeModel(it) }
                        .groupBy { it.uniqueCode }.values.map { ShopPrivilegeModelGroup(it) },
                    KbUseNyukaiTokuten.of(result.kb_use_nyukai_tokuten)
                )
                // Every group's received image info is flattened into one list for a single
                // thumbnail lookup. A null tenpo_kenri_list gives no groups and an empty lookup
                // list. The thumbnails are copied into an ArrayList and bundled with the same
                // groupList.
                hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfoListWithoutImage(
                    groupList.list.flatMap { it.receivedHareImageInfoList }
                ).map { MachiukeDowloadedData(shopPrivilegeHareImage = ArrayList(it), shopPrivilegeModelGroupList = groupList) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Throws IllegalStateException when LoginUseCase returns null. Because both fetch methods call
     * this while building their request, the exception is thrown synchronously.
     */
    private fun getToken(): String {
        return loginUseCase.getToken()
            ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
    }
}
