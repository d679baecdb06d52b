/*
 * Builds CalendarKind values from two system-data lookups, the calendar label strings and the
 * start-time strings. Single.zip combines them, so both must succeed before anything is emitted,
 * and either failure fails the result. Each method starts its lookups on a fresh thread via
 * subscribeOn(Schedulers.newThread()).
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

import kotlin.Pair

class JapaneseCalenderUseCaseImpl (
    private val systemDataUseCase: SystemDataUseCase
) : JapaneseCalenderUseCase {

    /**
     * Both kinds are built from identical strings and differ only by the id passed to
     * CalendarKind.of: 0 for the first pair element and 1 for the second.
     */
    override fun fetchJapaneseCalendarAndAnnoDominiCalendarKind(): Single<Pair<CalendarKind, CalendarKind>> =
        Single.zip(
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL),
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME),
        ) { japaneseCalendarLabelsString, japaneseCalendarStartTimeStrings ->
            val japaneseCalendarKind =
                CalendarKind.of(
                    id = 0,
                    japaneseCalendarLabelsString.result,
                    japaneseCalendarStartTimeStrings.result,
                )

            val annoDominiCalendarKind =
                CalendarKind.of(
                    id = 1,
                    japaneseCalendarLabelsString.result,
                    japaneseCalendarStartTimeStrings.result,
                )

            japaneseCalendarKind to annoDominiCalendarKind
        }.subscribeOn(Schedulers.newThread())

    /**
     * Equivalent to the first element of the paired result, built with id 0, without building the
     * id 1 kind.
     */
    override fun fetchJapaneseCalendarKind(): Single<CalendarKind> =
        Single.zip(
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_LABEL),
            systemDataUseCase.searchSystemData(SystemDataParams.JAPANESE_CALENDAR_START_TIME),
        ) { japaneseCalendarLabelsString, japaneseCalendarStartTimeStrings ->
            CalendarKind.of(
                id = 0,
                japaneseCalendarLabelsString.result,
                japaneseCalendarStartTimeStrings.result,
            )
        }.subscribeOn(Schedulers.newThread())
}
