/*
 * Decides whether the bonus game modal should be shown, records when a bonus was last taken, and
 * fetches bonus game availability from the server while caching it in memory. The modal check
 * reads the date that saveLastBonusGetDate writes to shared preferences, so the two must be used
 * together for the check to change. fetchBonusGameAvailable and updateBonusGameAvailable both
 * write the same cache entry, so the last caller wins. Only the server fetch needs a login token.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver

import java.text.ParseException
import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameAvailable
import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameMapper

class BonusGameUseCaseImpl @Inject constructor(
    private val bonusGameRepository: BonusGameRepository,
    val loginUseCase: LoginUseCase,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository
) : BonusGameUseCase {

    private fun getToken(): String {
        // error() throws IllegalStateException, and since getToken() runs while the request is
        // being built, the exception reaches the caller of fetchBonusGameAvailable rather than its
        // subscriber.
        return loginUseCase.getToken() ?: error("トークン情報がない状態でAPIが実行されようとしました。")
    }

    /**
     * Single.just reads the saved date right away, at call time. A missing date falls back to
     * DateUtil.minDate(). The result is true when that date is an earlier day than today.
     */
    @Throws(ParseException::class)
    override fun getIsNeedShowBonusGameModal(subscriber: SingleObserver<Boolean>) {
        // 最後にボーナスを行った日付を取得する
        Single
            .just(sharedPreferencesRepository.getLastBonusGetDate() ?: DateUtil.minDate())
            .map {
                // 日付の差分を取得
                DateUtil.diffDaysFromNow(it) < 0  // diffDaysFromNow is the date less today: a past day is negative
            }
            .subscribe(subscriber)
    }

    override fun saveLastBonusGetDate() {
        // Stores the current moment; the modal check then compares it with today by day.
        sharedPreferencesRepository.setLastBonusGetDate(Date())
    }

    override fun fetchBonusGameAvailable(subscriber: SingleObserver<BonusGameAvailable>) {
        bonusGameRepository
            .getSmileTreasureBoxState(getToken())
            .map { BonusGameMapper.toBonusGameAvailable(it) }
            .map { bonusGameAvailable ->
                // キャッシュに保存
                appMemoryCachedRepository.saveBonusGameAvailable(bonusGameAvailable)
                // The object is passed on unchanged, so the subscriber gets the same value that
                // was cached, and only on success.
                bonusGameAvailable
            }
            .subscribe(subscriber)
    }

    override fun updateBonusGameAvailable(bonusGameAvailable: BonusGameAvailable) {
        // Overwrites the cached availability without contacting the server.
        appMemoryCachedRepository.saveBonusGameAvailable(bonusGameAvailable)
    }
}
