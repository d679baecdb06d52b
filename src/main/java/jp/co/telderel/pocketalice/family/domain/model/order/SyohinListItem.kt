/*
 * Abstract serializable order line item: subclasses supply the order data (codes, quantity,
 * prices, photos, destination lists) and the button visibility flags, while this base class holds
 * display state that callers set after construction. The displayed name depends on that state:
 * isPostCardShohin reads storeItemDetail, and getSyohinName then reads postcardItemDetail, so both
 * must be set before a postcard item shows its size name instead of name.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import android.graphics.Bitmap
import java.io.Serializable
import java.util.Date
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd

abstract class SyohinListItem : Serializable {

    abstract val no_denpyo: Int?

    abstract val name: String
    // Postcard items show the postcard size name unless kbFukamei is ADD_DETAIL
    fun getSyohinName(): String {
        // Example: a postcard item with kbFukamei null returns the size name, while the same item
        // with kbFukamei equal to ADD_DETAIL.value returns name.
        return if (!isPostCardShohin || (kbFukamei != null && kbFukamei == DetailAdditionType.ADD_DETAIL.value)) {
            name
        } else {
            // Returns an empty string when postcardItemDetail is unset or its size list is empty.
            postcardItemDetail?.result?.size?.firstOrNull()?.kj_size ?: ""
        }
    }

    abstract val syohinCode: Int?

    abstract val sizeCode: Int?

    abstract val quantity: Int

    abstract val price: Int

    abstract val totalPrice: Int

    abstract val priceIncludeTax: Int

    abstract val photo_list: List<PhotoListItem>?

    abstract val harePhotoEmpty: Boolean

    abstract val kbFukamei: Int?

    abstract val kb_siji: Int?

    val deletedSyohinFlag
        get() = syohinCode == null && sizeCode == null

    abstract val flDigitalNenga: Int?
    abstract val cdNameplate: Int?
    abstract val cd_hagaki_syohin: Int?
    abstract val syohinHareInfoList : List<HareInfo>
    abstract val nameplate_row_list : List<NameplateRowListItem>?
    abstract val atesaki_list : List<Atesaki>?
    abstract val tori_file_list : List<ToriFile>?
    abstract val fl_copy_order : Int?
    abstract val fl_add_order : Int?
    abstract val sender_info: jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo?
    abstract val no_gyo: Int?
    abstract val no_dp : Long?
    abstract val okurisaki_list : List<OkurisakiListItem>?

    var position = 0
    /**
     * These mutable fields are not part of the abstract contract and start as null, false or empty
     * until a caller fills them.
     */
    var dateDigitalNengaDowExpired: String? = null // 利用期限
    var isShowDigitalNengaDowExpired = false
    var isDownLoadDigitalNenga = false
    var orderDate: Date? = null
    var storeItemDetail: StoreItemDetailModel? = null
    var postcardItemDetail : StoreItemDetailModel? = null
    var postcardFirstHareImage: Bitmap? = null
    var syohinPageInfo : StoreItemPageModel? = null
    var isFirstDownLoadDigitalNenga = false
    var isOnlyOneDownLoadDigitalNenga = false

    var isItemPrice = false
    /**
     * True whenever syohinCode is non-null, because toInt on an Int keeps its nullness.
     */
    fun haveShohinCode(): Boolean = syohinCode?.toInt() != null

    /**
     * A size code of 0 counts as no size: null and 0 give false, and 3 gives true.
     */
    fun haveSizeCode(): Boolean = sizeCode != null && sizeCode!!.toInt() != 0

    var mn_kei: String = ""
    var noChumon: String = ""
    // Can this syohin display select edit modal?
    abstract val canDisplaySelectEditModal: Boolean
    // Can this syohin display photo button?
    abstract val canDisplayPhotoButton: Boolean
    // photo button label
    abstract val photoButtonLabel: String
    // Can this syohin display atesaki button?
    abstract val canDisplayAtesakiButton: Boolean
    // atesaki button label
    abstract val atesakiButtonLabel: String
    // Can this syohin display cancel button?
    abstract val canDisplayCancelButton: Boolean
    abstract val canDisplayAddButton: Boolean
    abstract val canDisplayDetailButton: Boolean

    abstract val canDisplayOkurisakiButton: Boolean

    val isPostCardShohin: Boolean
        get() {
            // Only the first syohin entry is checked, and an unset storeItemDetail gives null here
            // and so false.
            val cdOyaBunrui = storeItemDetail?.result?.syohin?.firstOrNull()?.cd_oya_bunrui

            // 商品の親分類がは葉書ではない場合、葉書商品とみなさない
            return if (cdOyaBunrui == null || !OyaBunruiCd(cdOyaBunrui.toInt()).isPostCardBunrui()) {
                false
            } else {
                true
            }
        }

    abstract val kingakuInfo: SyohinKingakuInfo?
}
