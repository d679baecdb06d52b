/*
 * Orders store item detail products ascending by their minimum order quantity, converted with
 * toInt.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel

class MinOrderCountAscComparator<T> : Comparator<StoreItemDetailSyohinModel>{
    /**
     * ポストカード商品を注文数量(下限)の値を比べて昇順に並べる
     */
    override fun compare(o: StoreItemDetailSyohinModel, p: StoreItemDetailSyohinModel): Int {
        // For example, minimums 10 and 5 give a positive result, so 5 sorts first, while a null
        // minimum throws IllegalStateException.
        return compareValues(
                (o.qn_chumon_su_min
                        ?: throw IllegalStateException("ポストカード商品情報の注文数量(下限)が取得できません。")).toInt(),
                (p.qn_chumon_su_min
                        ?: throw IllegalStateException("ポストカード商品情報の注文数量(下限)が取得できません。")).toInt()
        )
    }
}
