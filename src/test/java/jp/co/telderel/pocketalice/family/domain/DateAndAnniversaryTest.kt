/*
 * Plain JVM tests of the memorial-date models. They cover Anniversary text round trips and
 * suffixes, suffix-group codes, CalendarKind era, year, month and day tables, filtering and
 * sorting of Anniversaries, and RapidShipTypeModel by date. Era cases depend on the
 * comma-separated labels and YYYYMMDD start dates built in japanese(). Two tests read today's date
 * through DateUtil, so their expected values move with the clock.
 */
package jp.co.telderel.pocketalice.family.domain

import java.util.Calendar
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.EventAnniversary
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.MemberAdditionalInfoAnniversary
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.PushNotification
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffixGroup
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl.RapidShipTypeModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Memorial dates on cards: their text, the Japanese era they fall in, upcoming days, shipping by date. */
class DateAndAnniversaryTest {

    /**
     * Labels and start dates are parallel comma lists in the same order. Kind 0 gives the Japanese
     * form, hence the cast; kind 1 is western (see the fourth test), and delimiterType "2" yields
     * the 年/月/日 delimiters checked there.
     */
    private fun japanese() = CalendarKind.of(0, "昭和,平成,令和", "19261225,19890108,20190501", delimiterType = "2")
            as CalendarKind.JapaneseCalendarKind

    @Test
    fun aMemorialDateRoundTripsThroughTheApiTextAndReadsWithItsSuffix() {
        // The month is 1-based: 3 formats as "03".
        val day = Anniversary.of(2019, 3, 5)
        assertEquals("20190305", day.formatApi())
        assertEquals(listOf(2019, 3, 5), Anniversary.from(day.formatApi()).let { listOf(it.year, it.month, it.day) })
        // Suffix code "2" appends 生まれ to the western date written with 年, 月 and 日.
        assertEquals("2019年3月5日生まれ", AnniversarySentence(day, AnniversarySuffix.of("2")).getFormattedString())
        // the era text chosen on the form replaces the western date
        assertEquals("平成31年3月5日生", AnniversarySentence(Anniversary.from("20190305", "平成31年3月5日"), AnniversarySuffix.SEI).getFormattedString())
        // The Int overload rejects 9; runCatching turns the throw into a failure result.
        assertFalse(runCatching { AnniversarySuffix.of(9) }.isSuccess)
    }

    @Test
    fun theSizesSuffixCodeSaysWhichSuffixesMayBeChosen() {
        // The code is read digit by digit: "011" sets the second and third, offering suffixes 1
        // and 2. "100" sets only the first and, like null, counts as only-none.
        assertEquals(listOf(1 to "生", 2 to "生まれ"), AnniversarySuffixGroup.of("011").getSelectableItems())
        assertFalse(AnniversarySuffixGroup.of("011").isOnlyNone())
        assertTrue(AnniversarySuffixGroup.of(null).isOnlyNone())
        assertTrue(AnniversarySuffixGroup.of("100").isOnlyNone())
    }

    @Test
    fun aDateBelongsToTheEraStartedOnOrBeforeItAndItsFirstYearIsGan() {
        val kind = japanese()
        // A date belongs to the latest era starting on or before it: 1989-01-07 is still 昭和, and
        // 2019-04-30 is still 平成.
        assertEquals(listOf("昭和", "平成", "平成", "令和"),
            listOf(kind.getEraLabelFromDate(1989, 1, 7), kind.getEraLabelFromDate(1989, 1, 8),
                kind.getEraLabelFromDate(2019, 4, 30), kind.getEraLabelFromDate(2019, 5, 1)))
        // Year of era = year − start year + 1, with the first year written 元: 1989−1926+1 = 64,
        // 2019−1989+1 = 31, 2024−2019+1 = 6.
        assertEquals(listOf("64", "31", "元", "6"),
            listOf(kind.convertYearOfEra(1989, 1, 7), kind.convertYearOfEra(2019, 4, 30),
                kind.convertYearOfEra(2019, 5, 1), kind.convertYearOfEra(2024, 1, 1)))
        assertEquals(listOf("年", "月", "日"), listOf(kind.yearDelimiter, kind.monthDelimiter, kind.dayDelimiter))
        // The western kind returns the year unchanged as text.
        assertEquals("2020", CalendarKind.of(1, "", "").convertYearOfEra(2020, 1, 1))
        assertFalse(runCatching { CalendarKind.of(5, "", "") }.isSuccess)
    }

    @Test
    fun erasAllBegunWithinTheLastTwentyYearsAreAllOffered() {
        // Each offered era is paired with its index; a single era starting 2019 gives index 0.
        assertEquals(listOf(0 to "令和"), CalendarKind.of(0, "令和", "20190501").getEraLabels())
    }

    @Test
    fun anEraOffersOnlyTheMonthsAndDaysItCovers() {
        val kind = japanese()
        // the current era first: 令和
        assertEquals(listOf(2019, 2021), listOf(kind.convertEraYearToAnnoDominiYear("元"), kind.convertEraYearToAnnoDominiYear("3")))
        // Index 1 is 平成, one step back from the current era, so era year "31" gives 1989+31−1 =
        // 2019.
        kind.selectionEra(1)
        assertEquals(2019, kind.convertEraYearToAnnoDominiYear("31"))
        // 平成 ends on 2019-04-30, and began on 1989-01-08
        assertEquals((1..4).toList(), kind.getMonthPairs(2019).map { it.first })
        // April 2019 has 30 days, all of them before 平成 ends on the 30th.
        assertEquals(30, kind.getDayPairs(2019, 4).size)
        assertEquals((8..31).toList(), kind.getDayPairs(1989, 1).map { it.first })
        // Adding the blank puts (0, "") ahead of the real months.
        kind.setShouldAddBlank(true)
        assertEquals(0 to "", kind.getMonthPairs(2019).first())
    }

    @Test
    fun theWesternCalendarKeysEachMonthAndDayByItsNumberBesideTheBlank() {
        val kind = CalendarKind.of(1, "", "").apply { setShouldAddBlank(true) }
        // the memorial step lists the days of the chosen month's key: March 2019 has 31
        val march = kind.getMonthPairs(2019).first { it.second == "3" }.first
        assertEquals(listOf("") + (1..31).map { it.toString() }, kind.getDayPairs(2019, march).map { it.second })
        // today's month and day are the ones first chosen
        val today = DateUtil.calendarInstance
        // Calendar.MONTH is 0-based, hence the +1.
        val (year, month) = today.get(Calendar.YEAR) to today.get(Calendar.MONTH) + 1
        assertEquals("$month", kind.getMonthPairs(year)[kind.initMonthIndex()].second)
        // The month number itself is passed as the day list's key, which matches the western kind
        // keying each month by its number.
        assertEquals("${today.get(Calendar.DAY_OF_MONTH)}", kind.getDayPairs(year, month)[kind.initDayIndex()].second)
    }

    @Test
    fun upcomingAnniversariesAreTheNearestFutureOnes() {
        // Days from now: −3 is past, 0 is today, 30 is a month ahead.
        val member = Anniversaries(mutableListOf(
            MemberAdditionalInfoAnniversary("past", -3), MemberAdditionalInfoAnniversary("month", 30),
            MemberAdditionalInfoAnniversary("today", 0)))
        val events = Anniversaries(mutableListOf(
            EventAnniversary("event", DateUtil.addDaysDateFromNow(5), PushNotification.of(1))))
        // merge combines both lists, leftDaysFilter drops the −3 entry, and sort orders by days.
        // removeOver(1) must leave out the 30-day one, keeping today (0) and the event (5).
        val upcoming = member.merge(events).leftDaysFilter().sort().removeOver(1)
        assertEquals(listOf("today", "event"), upcoming.list.map { it.name })
        assertEquals(listOf(0, 5), upcoming.list.map { it.numberOfDaysFromNow })
    }

    @Test
    fun rapidShippingStopsOnTheExpressOnlyDay() {
        // The "12/30" text is carried unchanged into whichever model is chosen.
        fun at(ymd: String) = RapidShipTypeModel.from(DateUtil.convertYYYYMMDD(ymd), "12/30")
        // Over three consecutive days the choice moves from RapidAndExpress to ExpressOnly to
        // Normal.
        assertEquals(RapidShipTypeModel.RapidAndExpress("12/30"), at("20191226"))
        assertEquals(RapidShipTypeModel.ExpressOnly("12/30"), at("20191227"))
        assertEquals(RapidShipTypeModel.Normal("12/30"), at("20191228"))
    }
}
