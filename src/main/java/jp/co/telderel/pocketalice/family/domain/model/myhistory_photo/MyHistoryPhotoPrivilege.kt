package jp.co.telderel.pocketalice.family.domain.model.myhistory_photo

/**
 * 特典引換情報モデル
 */
data class MyHistoryPhotoPrivilege(
        val cdTenpo: Int, //店舗コード
        val ymSatuei: String, //撮影年月
        val noSatuei: String, //撮影番号
        val kbSiji: Int, //区分
        val noDenpyo: String, //伝票番号
        val noGyo: Int, //伝票行番号
        val qnTensu: Int, //点数
        val cdSyohin: Int, //特典商品コード
        val cdSku: String //特典商品sku
)
