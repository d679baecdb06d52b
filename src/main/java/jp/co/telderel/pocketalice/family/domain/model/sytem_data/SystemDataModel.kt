package jp.co.telderel.pocketalice.family.domain.model.sytem_data

/**
 * One system data item (kj_system_komoku_data). result is the raw text; each caller knows its
 * format (a number, a path, or comma-separated fields).
 */
data class SystemDataModel(
    val result: String
)
