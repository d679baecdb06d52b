package jp.co.telderel.pocketalice.family.domain.model

import java.util.ArrayList

/**
 * おすすめ一覧情報モデルクラス
 */
data class StoreRecommendListModel(
    var storeRecommendList: ArrayList<StoreRecommendListRowModel>
)
