/*
 * Fetches the user's smile point total over HTTP with the login token, turns the response into a
 * SmilePoint and stores it in the in-memory cache before handing it on. Observers that want later
 * updates register with that same cache through addSmilePointSubscriber. fetchSmilePointForUpdate
 * is the fire-and-forget entry that first checks for a token, while fetchSmilePoint throws when no
 * token exists.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.SmilePointRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

class SmilePointUseCaseImpl @Inject constructor(
        private val smilePointRepository: SmilePointRepository,
        val loginUseCase: LoginUseCase,
        private val appMemoryCachedRepository: AppMemoryCachedRepository
) : SmilePointUseCase {
    override fun fetchSmilePointForUpdate() {
        if (loginUseCase.getToken() != null) { //ログインしていたらだけ実行
            // The result is discarded here; because no error callback is given, a failed request
            // goes to RxJava's global error handler.
            fetchSmilePoint().subscribe()
        }
    }

    override fun fetchSmilePoint(): Single<SmilePoint> {
        // The token is read when the Single is built rather than at subscription, so a missing
        // token throws in the caller before any request starts.
        val token = loginUseCase.getToken() ?: throw IllegalStateException("トークンが存在しない状態でAPIが実行されようとしました")
        // http通信
        return smilePointRepository
                .getSmilePoint(SmilePointRequestFactory(token).create())
                .map {
                    val simpleDateFormatInJapan = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
                    // A null ym_kigen stays a null date rather than failing; a value not in
                    // yyyyMMdd form makes parse throw, which reaches subscribers as onError.
                    SmilePoint(it.qn_point_zan_sum, it.qn_point_deadline_sum, it.ym_kigen?.let { ym_kigen -> simpleDateFormatInJapan.parse(ym_kigen) })
                }
                .map {
                    // Saving happens before emission, so the cache holds the new value by the time
                    // this Single's own subscriber receives it.
                    appMemoryCachedRepository.saveSmilePoint(it)
                    it
                }
    }

    override fun fetchSmilePoint(subscriver: SingleObserver<SmilePoint>) {
        fetchSmilePoint().subscribe(subscriver)
    }

    override fun addSmilePointSubscriber(subscriver: Observer<SmilePoint>) {
        appMemoryCachedRepository.addSmilePointSubscriber(subscriver)
    }

}
