/*
 * Holds the coupon groups plus a kbUseNyukaiTokuten state. allPrivilegeCount adds each group's
 * Accept balance to that state's usable count, so balances 2 and 1 plus 1 give 4.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.model

import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUseNyukaiTokuten

data class ShopPrivilegeModelGroupList(
        //ギフト
        var list: List<ShopPrivilegeModelGroup> = listOf(),
        //入会特典
        var kbUseNyukaiTokuten: KbUseNyukaiTokuten = KbUseNyukaiTokuten.Unowned
){
    //全クーポンの数（ギフトと入会特典）
    val allPrivilegeCount: Int
        get() = list.sumBy { it.giftPrivilegeBalance } + kbUseNyukaiTokuten.getCountCanUse()
}
