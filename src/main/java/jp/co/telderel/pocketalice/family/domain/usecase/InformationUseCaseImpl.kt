/*
 * Refreshes the cached unread news count: the count in the repository's response is wrapped in
 * NewsUnread and saved to the memory cache.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.util.Log
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.information.InformationRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.model.information.NewsUnread

class InformationUseCaseImpl @Inject constructor(
    private val informationRepository: InformationRepository,
    private val loginUseCase: LoginUseCase,
    private val smilePointUseCase: SmilePointUseCase,
    private val appMemoryCachedRepository: AppMemoryCachedRepository
) : InformationUseCase {

    /**
     * Returns at once without waiting for the count. The result is handled on whatever scheduler
     * the repository's stream uses, and the subscription's Disposable is not kept.
     */
    override fun updateNewsUnReadList() {
        // 最新情報の未読件数を更新する. A failed request keeps the count already cached.
        informationRepository.getNewsUnReadList()
            .subscribe({ response ->
                appMemoryCachedRepository.saveNewsUnread(NewsUnread(response.result.count))
            }, { e ->
                Log.e(javaClass.simpleName, e.toString())
            })
    }
}
