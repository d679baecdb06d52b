/*
 * Holds the cart registration state: customer token, order type, the ordered product list, and
 * many screen-level selections, all as mutable fields. The methods reshape syohin_list in place.
 * They can drop addition-detail items, merge every item's photos into the first item, and adjust
 * an additional order depending on whether it was edited and whether any photo lacks trimming
 * info. isNoPrintInputName and shouldPrintSenderInfo are set once from the first item when the
 * object is built, and no method here updates them after syohin_list changes. The thumbnail name
 * falls back to tempSaveId with a .png extension when no file name is set.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font

/*
 * Memcachedに保持するカートへの登録データモデル
 * */
data class RegisterCartModel(
    /** 顧客トークン */
    var kn_token : String,
    /** 注文区分 */
    var kb_order : Int?,
    /** 購入の詳細注文情報 */
    var syohin_list : List<Syohin> = emptyList(),
    /** 商品の作成に関するフロー情報 */
    var storeProductCreationFlow: StoreProductCreationFlow? = null,
    /** アプリに起因する状態 */
    /** 前回宛先を使用するか否か */
    var existsAtesakiZenkai: Boolean = false,
    /** Photo毎の数量保持 **/
    var quantityMap: LinkedHashMap<String, Int> = linkedMapOf(),
    /** 特典マイ */
    var myHistoryPrivilege : MyHistoryPrivilege? = null,
    /** 選択したはがきタイプ */
    var selectedHagakiType: HagakiTypeModel? = null,
    /** 選択した数量 */
    var selectedQuantity: Int? = null,
    /** 追加注文 トリミング情報の無いPhotoが一つでもある場合に true */
    var isExistTrimmingTenpoAddOrder : Boolean = false,
    /** 追加注文で編集しなかった場合 true */
    var isNoEditAdditionalOrder : Boolean = false,
    /** 年賀状宛名面で選択したフォント */
    var selectedAtenaFont : Font? = null,
    /** 年賀状写真選択Page フォーカスしている選択済み写真のID*/
    var photoSelectedIdsDraft : List<String> = emptyList(),
    /** カレンダー画面開いた時のスクロール位置 */
    var calendarStartMontPosition : Int = 0,
    /** ポストカードページパターン */
    var selectedPagePtn : StoreItemPagePagePtnModel? = null,
    /** 複数枚割の内容 */
    var postCardDiscountSyohin : StoreItemDetailSyohinModel? = null,
    /** ポストカード:差出人面利用許諾 */
    var isPostCardSenderAgreement : Boolean? = false,
    /** 年賀ポストカードか否か */
    var isNengaPostCard: Boolean = false,
    /** サムネイル一時保存パス */
    var thumbnailPathTempSave: String = "",
    /** dataSenderMemorial */
    var dataSenderMemorial: DataSenderMemorial? = null,
    /** 祈祷印刷可否 */
    var printKichi: Boolean? = null,
    /** お守り印刷可否 */
    var printMemorial: Boolean? = null,
    /** 一時保存ID */
    var tempSaveId: String = "",
    /** サムネイルファイル名 */
    var thumbnailFileName: String = ""
) {
    /** 先頭商品に名入れプレートが無い場合 true */
    var isNoPrintInputName = syohin_list.firstOrNull()?.cd_nameplate == null
    /** 先頭商品の差出人情報が入力済みの場合 true */
    var shouldPrintSenderInfo = syohin_list.firstOrNull()?.sender_info?.isExistData() ?: false

    /*
     *　付加明細商品を除外
     * */
    fun removeFukaMeisaiSyohin () {
        // If any item has a null kb_fukamei, the filter throws before assignment and syohin_list
        // stays unchanged; otherwise only ADD_DETAIL items are dropped and the rest keep their
        // order.
        syohin_list = syohin_list.let {x ->
            x.filter { syohin ->
                DetailAdditionType.of(
                    syohin.kb_fukamei ?: throw IllegalStateException("付加明細区分が存在しません。")
                ) != DetailAdditionType.ADD_DETAIL
            }
        }
    }

    // 1商品に複数枚のPhotoを保持
    // 全商品のPhotoを先頭商品一つの詳細にまとめる
    fun syohinListToPhotoList() {
        // first() throws on an empty list; the first item object itself is reused, so its own
        // photo_list is what gets overwritten below.
        val _list = syohin_list.first().run {
            listOf(this)
        }
        val photoList = mutableListOf<Photo>()
        val quantities = mutableListOf<Int>()
        val quantityMap = linkedMapOf<String, Int>()
        syohin_list.forEach { syohin ->
            syohin.photo_list.forEach { photo->
                photoList.add(photo)
                // Each photo takes its owning item's qn_su, keeping quantities index-aligned with
                // photoList; items A (2 photos, qty 3) and B (1 photo, qty 1) give [3, 3, 1]. A
                // null quantity throws before any field is changed.
                quantities.add(syohin.kingaku_info?.qn_su ?: throw IllegalStateException("数量が存在しません。"))
            }
        }
        // Done only after the loop, because the loop still reads this item's original photo_list.
        _list.first().photo_list = photoList
        syohin_list = _list // 値セット
        // 編集用 qn_su セット
        photoList.forEachIndexed{ index,photo ->
            val _photoID = photo.imageInfo?.id ?: ""
            // A photo without an ID is keyed by an empty string, and duplicate IDs overwrite
            // earlier entries with the last quantity, so the map can hold fewer entries than
            // photoList.
            quantityMap[_photoID] = quantities[index]
        }
        // The whole map is replaced rather than merged, so quantities from any earlier call are
        // discarded.
        this.quantityMap = quantityMap
    }

    /***
     * 追加注文の調整
     * トリミング情報の無いPhotoが一つでもある場合 trueがセットされる
     * @return RegisterCartModel
     */
    fun adjustAddOrder(isNoEdit : Boolean) = apply {
        // Computed before branching because adjustAddOrderExistEdit reads this flag to decide
        // whether to clear photos.
        isExistTrimmingTenpoAddOrder = isNothingTrimmingInfoWhenExistPhotoList()
        if (isNoEdit) adjustAddOrderNoEdit() else adjustAddOrderExistEdit()
    }


    /***
     * 編集されなかった追加注文
     * @return RegisterCartModel
     */
    private fun adjustAddOrderNoEdit() = apply {
        isNoEditAdditionalOrder = true
        // The flag above is already true when this throws for a missing flow, so a failed call
        // still leaves the order marked as unedited.
        val flow = storeProductCreationFlow ?: throw IllegalStateException("storeProductCreationFlowがない状態では実行できません")
        storeProductCreationFlow = flow.noEditFlow()
    }


    /***
     * 編集された追加注文
     * トリミング情報の無いPhotoがある場合は先頭商品のPhotoを空にする
     * @return RegisterCartModel
     */
    private fun adjustAddOrderExistEdit() = apply {
        isNoEditAdditionalOrder = false
        if (isExistTrimmingTenpoAddOrder) {
            // Does nothing when syohin_list is empty.
            syohin_list.firstOrNull()?.photo_list = emptyList()
        }
    }



    // トリミングありのフローで、先頭商品のPhotoにトリミング情報の無いものが一つでもあるか
    fun isNothingTrimmingInfoWhenExistPhotoList() : Boolean {
        // Yields false when there is no first item, no flow, or the flow has no trimming;
        // otherwise returns true at the first photo missing trimming info.
        syohin_list.firstOrNull()?.photo_list?.let { photoList ->
            storeProductCreationFlow?.let { storeProductCreationFlow ->
                if (storeProductCreationFlow.isExistTrimming) {
                    photoList.forEach { photo ->
                        if (photo.isNotExistTrimmingInfo()) return true
                    }
                }
            }
        }
        return false
    }

    // ページパターン未選択の場合はポストカード詳細から差出人情報を取得する
    fun shouldGetSasidasiInfoFromPostCardDetail() = selectedPagePtn == null

    /** サムネイル名(指定が無ければ作成) */
    fun getThumbnailName(): String =
        if (this.thumbnailFileName.isNotEmpty()) this.thumbnailFileName
        else "$tempSaveId.png"

}
