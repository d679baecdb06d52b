package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 住所検索結果
 * @property qn_atesaki 宛先数
 * @property atesaki_list 宛先住所リスト
 */

data class ReceiverResult (
    val qn_atesaki: Int,
    val atesaki_list: List<ReceiverAddress>
)
