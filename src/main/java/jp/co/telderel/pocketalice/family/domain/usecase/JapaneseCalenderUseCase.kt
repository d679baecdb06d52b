/*
 * Declares fetching of Japanese-era calendar kinds, either singly or paired with a second kind, as
 * Single results.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind

import kotlin.Pair

interface JapaneseCalenderUseCase {
    fun fetchJapaneseCalendarAndAnnoDominiCalendarKind(): Single<Pair<CalendarKind, CalendarKind>>
    fun fetchJapaneseCalendarKind(): Single<CalendarKind>
}
