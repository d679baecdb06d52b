/*
 * Shared contract for maintenance info: notice visibility, an optional message, and whether
 * maintenance is active.
 */
package jp.co.telderel.pocketalice.family.domain.model.maintenance

/**
 * メンテナンス情報.
 */
interface Maintenance {

    /** 表示すべき情報か? */
    val canDisplayNotice: Boolean

    val maintenanceMessage: String?

    /** 実際にメンテナンス中か? */
    val isMaintenanceNow: Boolean
}
