package jp.co.telderel.pocketalice.family.domain.model.maintenance

/**
 * 利用不可能状態例外.
 */
class MaintenanceNowException(
        val maintenance: Maintenance
) : RuntimeException(maintenance.maintenanceMessage)
