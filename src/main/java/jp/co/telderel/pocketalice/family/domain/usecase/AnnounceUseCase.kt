/*
 * Announcement contract: callers learn whether a check is needed, record the fetch time, load
 * items and register one by ID, with every operation except the time save reporting through
 * observers.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem

/**
 * 【最新情報】
 */
interface AnnounceUseCase {
    fun getIsNeedCheckAndShowAnnounceModal(subscriber: SingleObserver<Boolean>)
    /**
     * 今の時間を `SharedPreferences` に保存する
     */
    fun saveLastAnnounceGetDate()
    fun loadAnnounce(subscriber: SingleObserver<List<AnnounceItem>>)
    fun registerAnnounce(announceId: String, subscriber: SingleObserver<Boolean>)
}
