package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo

//ハレの日一覧の要素データ
data class PrintHareImageListItemModel(
    var hareInfo : HareImageInfo, //ハレの日情報
    var hareImage :  HareImage?, //ハレの日画像
    var count : Int
)
