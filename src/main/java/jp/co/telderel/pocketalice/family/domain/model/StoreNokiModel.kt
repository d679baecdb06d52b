package jp.co.telderel.pocketalice.family.domain.model

/**
 * 納期情報
 */
data class StoreNokiModel(
    var headerName: String?,
    var noki: String?
)
