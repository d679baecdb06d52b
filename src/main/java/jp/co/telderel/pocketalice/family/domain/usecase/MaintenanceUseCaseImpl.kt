/*
 * Builds maintenance information from two sources. The system data path reads a comma-separated
 * period, parses it into a Period, and fetches the notice text only when that period allows a
 * notice. The API path delegates to LoginUseCase.fetchMaintenanceInfo. The cached variant returns
 * the in-memory Maintenance when it was fetched on the current day.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.text.TextUtils
import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period.MaintenanceByPeriod
import jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period.Period
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

/**
 * Maintenance（メンテナンス）に関する処理がまとめられたクラス
 *
 */
class MaintenanceUseCaseImpl @Inject constructor(
        private val systemDataUseCase: SystemDataUseCase,
        private val loginUseCase: LoginUseCase,
        private val appMemoryCachedRepository: AppMemoryCachedRepository
) : MaintenanceUseCase {

    /**
     * システムデータテーブルから、メンテナンス情報を取得
     *
     * @param subscriber システムデータから取得したメンテナンス情報
     */
    override fun getMaintenanceInfoFromSystemDeta(subscriber: SingleObserver<MaintenanceByPeriod>) {

        // Subscribes as soon as it is called; every failure in the chain, including parse errors,
        // reaches subscriber as onError.
        systemDataUseCase.searchSystemData(SystemDataParams.MAINTENANCE_DATE_TIME)
                .map {
                    if (!TextUtils.isEmpty(it.result)) {
                        val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmmss")

                        // Expects three comma-separated yyyyMMddHHmmss timestamps; a missing field
                        // or unparsable text throws inside map.
                        val splitResult = it.result.split(",")
                        Period(
                                sdf.parse(splitResult[0]),
                                sdf.parse(splitResult[1]),
                                sdf.parse(splitResult[2])
                        )
                    } else {
                        // メンテナンス日時が未設定の場合は最大日付
                        Period(
                                DateUtil.maxDate(),
                                DateUtil.maxDate(),
                                DateUtil.maxDate()
                        )
                    }
                }
                .flatMap { period ->
                    if (period.canDisplayNotice) {
                        // This second system data lookup is made only when a notice can be shown,
                        // so the text is not read otherwise.
                        systemDataUseCase.searchSystemData(SystemDataParams.MAINTENANCE_TEXT)
                                .map { MaintenanceByPeriod(period, it.result) }
                    } else {
                        // Without notice text, MaintenanceByPeriod is built from the period alone.
                        Single.just(MaintenanceByPeriod(period))
                    }
                }.subscribe(subscriber)
    }

    /**
     * メンテナンス情報を取得 Api
     *
     * @param subscriber API から取得したメンテナンス情報
     */
    override fun getMaintenanceInfo(subscriber: SingleObserver<Maintenance>) {
        loginUseCase.fetchMaintenanceInfo().subscribe(subscriber)
    }

    /**
     * 本日取得ずみので場合は、メモリキャッシュの値を返します
     */
    override fun fetchMaintenanceInfoInMemoryElseMaintenanceApi(): Single<Maintenance> {
        val fetchDate: Date? = appMemoryCachedRepository.getMaintenanceFetchDate()
        // Reuses the cached value only when it is non-null, a fetch date exists and diffDays from
        // that date to now is 0. In every other case it calls the API.
        return appMemoryCachedRepository.getMaintenance()
                ?.takeIf { fetchDate != null && DateUtil.diffDays(fetchDate, Date()) == 0 } // 本日すでに取られてるか
                ?.let { Single.just(it) } ?: loginUseCase.fetchMaintenanceInfo()
    }
}
