/*
 * Implements SystemDataUseCase by delegating to SystemDataRepository and wrapping its
 * kj_system_komoku_data string in SystemDataModel. The observer overload reuses the Single lookup.
 * The sample-size lookup turns both missing data and errors into an empty Maybe.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

class SystemDataUseCaseImpl @Inject constructor(
    private val systemDataRepository: SystemDataRepository
) : SystemDataUseCase {

    override fun searchSystemData(params: SystemDataParams): Single<SystemDataModel> =
        systemDataRepository.searchSystemData(params.target, params.cdSystemKomoku)
            .map { SystemDataModel(it.kj_system_komoku_data ?: "") }

    override fun searchSystemData(params: SystemDataParams, subscriber: SingleObserver<SystemDataModel>) {
        searchSystemData(params).subscribe(subscriber)
    }

    override fun getServerTime(): Single<Date> = systemDataRepository.getServerTime()

    override fun getSampleNengaCdSize(): Maybe<SystemDataModel> =
        systemDataRepository.searchSystemData(
            SystemDataParams.SAMPLE_NENGA_CD_SIZE.target,
            SystemDataParams.SAMPLE_NENGA_CD_SIZE.cdSystemKomoku
        )
            .flatMapMaybe {
                // Null data yields Maybe.empty, so subscribers see completion without a value.
                it.kj_system_komoku_data?.let { d -> Maybe.just(SystemDataModel(d)) }
                    ?: Maybe.empty()
            }
            .onErrorComplete()
}
