/*
 * Passes both calls straight to SharedPreferencesRepository without caching or conversion. The
 * setter takes no date, so the repository chooses the timestamp. A null from its getter is
 * returned unchanged.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository

class NoticeModalUseCaseImpl @Inject constructor(
    private val sharedPreferencesRepository: SharedPreferencesRepository,
) : NoticeModalUseCase {
    override fun setNoticeModalLastDisplayedDate() {
        sharedPreferencesRepository.setNoticeModalLastDisplayedDate()
    }

    override fun getNoticeModalLastDisplayedDate(): Date? {
        return sharedPreferencesRepository.getNoticeModalLastDisplayedDate()
    }
}
