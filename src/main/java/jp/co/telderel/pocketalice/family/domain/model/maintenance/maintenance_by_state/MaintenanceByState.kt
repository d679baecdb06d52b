/*
 * Maintenance whose flags follow a status code instead of times: NOTICE only shows the notice, NOW
 * only reports ongoing maintenance, and NONE does neither.
 */
package jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_state

import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance

/**
 * メンテナンス.
 */
data class MaintenanceByState(
        private val status: Status,
        override val maintenanceMessage: String = ""
) : Maintenance {

    override val canDisplayNotice: Boolean
        get() = this.status == Status.NOTICE

    override val isMaintenanceNow: Boolean
        get() = this.status == Status.NOW

    /**
     * 状態.
     */
    enum class Status(val value: Int) {
        NONE(0),
        NOTICE(1),
        NOW(2);

        companion object {

            /** Factory Method.  */
            fun of(index: Int): Status {
                // Unknown codes fall back to NONE, so of(5) gives a status where both flags are
                // false.
                return Status.values().find { it -> it.value == index } ?: NONE
            }
        }
    }
}
