/*
 * Declares maintenance lookups. Two of them, one from the system data table and one from the API,
 * push results to a SingleObserver. A third returns a Single that may reuse an in-memory copy.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period.MaintenanceByPeriod

interface MaintenanceUseCase {
    /**
     * システムデータテーブルから、メンテナンス情報を取得
     *
     * @param subscriber システムデータから取得したメンテナンス情報
     */
    fun getMaintenanceInfoFromSystemDeta(subscriber: SingleObserver<MaintenanceByPeriod>)

    /**
     * メンテナンス情報を取得 Api
     *
     * @param subscriber API から取得したメンテナンス情報
     */
    fun getMaintenanceInfo(subscriber: SingleObserver<Maintenance>)


    /**
     * 本日取得ずみので場合は、メモリキャッシュの値を返します
     */
    fun fetchMaintenanceInfoInMemoryElseMaintenanceApi(): Single<Maintenance>
}
