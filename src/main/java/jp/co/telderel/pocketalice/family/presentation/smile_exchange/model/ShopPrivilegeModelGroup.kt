/*
 * Bundles coupon models that belong together and exposes group-level values. Shop code, visit
 * date, photo number and uniqueCode all come from the first model, so an empty priviledeList makes
 * those getters throw NoSuchElementException. The balance counts only models whose usedPrivilege
 * equals KbUse.Accept's value, and isAllUsed is true when that count is zero. isAllUnUsed looks
 * only for KbUse.USED, so any other state still counts as unused.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.model

import java.io.Serializable
import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.privilege.KbUse
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeHareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.ShopPrivilegeModel

/**
 * ギフト受領クーポンをまとめたグループ
 */
data class ShopPrivilegeModelGroup(
        val priviledeList: List<ShopPrivilegeModel> = mutableListOf(),
        var storeName: String? = null,
        var happyDayName: String? = null,
        var hareImageNum: Int = 0
) : Serializable {

        //先頭のShopCode
        val shopCode: Int
                get() = priviledeList.first().shopCode
        //来店日の日本語表記
        val takePhotoDateString: String
                get() = priviledeList.first().takePhotoDateString
        //来店日
        val takePhotoDate: Date
                get() = priviledeList.first().takePhotoDate
        //表示用の撮影番号
        val takePhotoNumberForDisplay: Int
                get() = priviledeList.first().takePhotoNumberForDisplay
        //ギフトクーポン残数
        val giftPrivilegeBalance: Int
                get() = priviledeList.count { it.usedPrivilege == KbUse.Accept.value }
        //全部利用したかどうか
        val isAllUsed: Boolean
                get() = this.giftPrivilegeBalance == 0
        //全部未利用ですか？
        val isAllUnUsed: Boolean
                get() = !this.priviledeList.any{it.usedPrivilege == KbUse.USED.value}

        //全ShopPrivilegeModelのPrivilegeHareImageInfoをまとめて取得する
        val receivedHareImageInfoList: List<PrivilegeHareImageInfo>
                get() {
                        // Image infos are flattened in list order: models holding [a, b] and [c]
                        // give [a, b, c].
                        val list: MutableList<PrivilegeHareImageInfo> = mutableListOf()
                        priviledeList.forEach {
                                list.addAll(it.hareInfoList)
                        }

                        // Returns a read-only copy, so callers cannot change the builder list.
                        return list.toList()
                }

        /**
         * Like the other first() getters, this takes no value from later models.
         */
        val uniqueCode: String
                get() = this.priviledeList.first().uniqueCode
}
