/*
 * Contract for recording and reading when the notice modal last appeared; the date may be absent.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import java.util.Date

interface NoticeModalUseCase {
    /** 通知モーダルが最後に表示された日時を記録 */
    fun setNoticeModalLastDisplayedDate()

    /** 通知モーダルが最後に表示された日時を取得 */
    fun getNoticeModalLastDisplayedDate(): Date?
}
