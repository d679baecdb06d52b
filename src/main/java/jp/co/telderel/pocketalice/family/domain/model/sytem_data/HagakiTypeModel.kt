package jp.co.telderel.pocketalice.family.domain.model.sytem_data

/**
 * 年賀状1件に関する商品マスタデータ
 * @property cdSyohin 商品コード
 * @property kjSyohin 商品名
 * @property mnBaikaZeinuki 年賀状1枚あたりの値段
 */
data class HagakiTypeModel(
    val cdSyohin: Int,
    val kjSyohin: String,
    val mnBaikaZeinuki: Int,
)
