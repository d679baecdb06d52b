package jp.co.telderel.pocketalice.family.domain.model.dataOrder

// SSOキー取得の成功時とエラー時の値を一つのクラスにまとめる
data class GetSsokeyResult (
    val ssoKey: String? = null,
    val code: Int? = null,
    val message: String? = null,
    val kbError: String? = null
)
