/*
 * Groups mutable data for confirming an order from history; every field defaults to null or an
 * empty list.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel

data class OrderHistoryConfirmInfo(
    /**
     * 会員保持OBJ
     */
    var registerCartModel: RegisterCartModel? = null,
    /**
     * 不可カート情報
     */
    var fukameiSyohinList: List<SyohinListItem> = arrayListOf(),
    /**
     * カート商品情報
     */
    var syohinListItem: SyohinListItem? = null
)
