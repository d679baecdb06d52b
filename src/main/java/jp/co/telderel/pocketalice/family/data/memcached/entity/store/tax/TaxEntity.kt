package jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax

/**
 * 消費税関連の情報
 */
data class TaxEntity(
    val taxRate: String, // 消費税率（テクスト）
    val taxCalcStrategy: String, // 消費税を加算するためのストラテジ名
)
