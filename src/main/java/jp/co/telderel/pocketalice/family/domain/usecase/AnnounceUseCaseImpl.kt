/*
 * Implements the announcement use case over a repository and shared preferences. The modal check
 * reads the stored last-fetch date at call time and notifies its subscriber synchronously on the
 * caller's thread. Loading and registering run the repository calls and their mapping on a new
 * thread, then deliver results on the Android main thread. saveLastAnnounceGetDate writes the
 * current time, which the check later compares against today.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceMapper

/**
 * 【最新情報】
 */
class AnnounceUseCaseImpl(
    private val announceRepository: AnnounceRepository
,
    private val sharedPreferencesRepository: SharedPreferencesRepository
) : AnnounceUseCase {

    override fun getIsNeedCheckAndShowAnnounceModal(subscriber: SingleObserver<Boolean>) {
        Single.just(sharedPreferencesRepository.getLastAnnounceGetDate() ?: DateUtil.minDate())
            .map {
                // True whenever the stored date is not on the same day as now; with nothing
                // stored, the comparison uses DateUtil.minDate() instead.
                DateUtil.diffDaysFromNow(it).let { diff ->  diff != 0 }
            }.subscribe(subscriber)
    }

    /**
     * 今の時間を `SharedPreferences` に保存する
     */
    override fun saveLastAnnounceGetDate() {
        sharedPreferencesRepository.setLastAnnounceGetDate(Date())
    }

    override fun loadAnnounce(subscriber: SingleObserver<List<AnnounceItem>>) {
        announceRepository.getAnnounceList().subscribeOn(Schedulers.newThread())
            .map {
                AnnounceMapper.map(it)
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }

    override fun registerAnnounce(announceId: String, subscriber: SingleObserver<Boolean>) {
        announceRepository.registerAnnounce(announceId).subscribeOn(Schedulers.newThread())
            .map {
                // Only a status code exactly equal to "200" maps to true; a null or any other code
                // gives false, while request errors reach the subscriber's onError.
                it.statusCode != null && it.statusCode == "200"
            }.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
    }
}
