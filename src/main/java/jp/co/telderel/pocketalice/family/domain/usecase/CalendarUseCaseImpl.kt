/*
 * Fetches the calendar's event days with the login token, converts them to the Anniversaries
 * domain model, caches that result in memory and passes it to the subscriber. A null event day
 * list becomes an empty Anniversaries, so in that case the subscriber still gets a value rather
 * than an error.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper

class CalendarUseCaseImpl @Inject constructor(
    private val calendarRepository: CalendarRepository,
    val loginUseCase: LoginUseCase,

    private val anniversaryMapper: AnniversaryMapper,
    private val appMemoryCachedRepository: AppMemoryCachedRepository
) : CalendarUseCase {

    /**
     * Read on each access. It throws IllegalStateException when there is no token, and because it
     * is read as getEventDay is called, that error reaches the caller, not the subscriber.
     */
    private val token: String
        get() = this.loginUseCase.getToken() ?: error("トークン情報がない状態でAPIが実行されようとしました。")


    /**
     * 記念日取得
     */
    override fun getAnniversaries(subscriber: SingleObserver<Anniversaries>) {
        calendarRepository
            .getEventDay(token)
            .map { result ->
                // 記念日リストが取得できない場合は空
                val eventdayList = result.eventday_list

                eventdayList?.let {
                    // Apiレスポンスモデル→ドメインモデルへの変換
                    anniversaryMapper.toEventAnniversaries(it)
                } ?: Anniversaries(arrayListOf())
            }
            .map {
                //キャッシュに保存
                appMemoryCachedRepository.saveAnniversaries(it)
                it
            }
            .subscribe(subscriber)
    }
}
