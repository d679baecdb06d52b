/*
 * Declares the calendar use case, which delivers anniversaries through a SingleObserver instead of
 * returning them.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries

interface CalendarUseCase {
    //カレンダーの記念日一覧取得
    fun getAnniversaries(subscriber: SingleObserver<Anniversaries>)
}
