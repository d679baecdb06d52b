/*
 * Maintenance whose two flags both come from the time window in a Period; the message is only
 * carried along and defaults to empty.
 */
package jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period

import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance

/**
 * メンテナンス.
 */
data class MaintenanceByPeriod(
        private val period: Period,
        override val maintenanceMessage: String = ""
) : Maintenance {

    override val canDisplayNotice: Boolean
        get() = this.period.canDisplayNotice

    override val isMaintenanceNow: Boolean
        get() = this.period.isMaintenanceNow
}
