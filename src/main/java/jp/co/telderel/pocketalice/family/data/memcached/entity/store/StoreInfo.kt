/*
 * Keeps mutable selection state made of three Int indices that default to 0 and four nullable
 * model references that default to null, so StoreInfo() gives an empty state. Because this is a
 * data class, copy() is shallow: it shares the held model objects rather than duplicating them.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel

data class StoreInfo(
    var storeItemListRadioSelectedIndex: Int = 0,
    var storePostCardListRadioSelectedIndex: Int = 0,
    var selectedSyohin: StoreItemDetailSyohinModel? = null,
    var selectedSize: StoreItemDetailSizeModel? = null,
    var senderInfo: SenderInfo? = null,
    var selectedStoreCart: StoreCartModel? = null,
    var myHistoryPhotoItemListRadioSelectedIndex: Int = 0
)
