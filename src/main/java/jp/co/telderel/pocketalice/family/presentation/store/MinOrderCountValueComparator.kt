/*
 * Sorts store item detail products from the smallest to the largest minimum order quantity,
 * comparing the values after toInt.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel

class MinOrderCountValueComparator<T> : Comparator<StoreItemDetailSyohinModel> {
    /**
     * ポストカード商品を注文数量(下限)の値で比べて昇順に並べる
     */
    override fun compare(o: StoreItemDetailSyohinModel, p: StoreItemDetailSyohinModel): Int {
        // Products with minimums 3 and 8 give a negative result, so 3 sorts first; if either
        // minimum is null, IllegalStateException is thrown.
        return compareValues(
                (o.qn_chumon_su_min
                        ?: throw IllegalStateException("ポストカード商品の注文数量(下限)の値が取得できません。")).toInt(),
                (p.qn_chumon_su_min
                        ?: throw IllegalStateException("ポストカード商品の注文数量(下限)の値が取得できません。")).toInt()
        )
    }
}
