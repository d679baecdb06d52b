/*
 * Builds the pick lists of (key, label) pairs for a year/month/day date chooser, in either the
 * Gregorian calendar (西暦) or the Japanese era calendar (和暦), and converts Gregorian dates to era
 * labels and era years. The factory `of` picks the subclass by id and resolves the delimiter and
 * padding codes. In the year, month and day lists the key is the Gregorian year, month or day
 * number and the label is the displayed text, and the init*Index methods find today's entry in
 * them. The Japanese subclass keeps a mutable selected era that bounds which years, months and
 * days its lists offer, so that era must be chosen before the lists are read. With
 * setShouldAddBlank(true) the year, month and day lists start with a (0, "") entry, which shifts
 * every index by one.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import java.util.Calendar
import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import kotlin.math.max
import kotlin.math.min

sealed class CalendarKind(
    private val id: Int, private val name: String, private val delimiter: Companion.Delimiter
) {

    /**
     * The labels are ordered year, month, day, so LABEL gives 年/月/日 while DOT and SLASH give an
     * empty day suffix.
     */
    val yearDelimiter: String
        get() = delimiter.labels[0]

    val monthDelimiter: String
        get() = delimiter.labels[1]

    val dayDelimiter: String
        get() = delimiter.labels[2]

    protected fun getMaxDay(year: Int, month: Int): Int {
        val calendar = DateUtil.calendarInstance
        // Calendar.MONTH is zero-based, so a 1-based month is shifted down. The day is set to the
        // 1st so today's day (say the 31st) cannot roll a shorter month over into the next one.
        calendar.set(year, month - 1, 1)
        // For a 1-based month this is the month's length in that year, e.g. (2024, 2) gives 29 and
        // (2023, 2) gives 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Matches today's month against the list keys, which are month numbers in both subclasses. For
     * March with no blank entry the Gregorian list gives 2. It gives -1 if the selected era's
     * months for this year exclude the current one.
     */
    fun initMonthIndex(): Int =
        DateUtil.calendarInstance.let { currentDay ->
            val thisYear = currentDay.get(Calendar.YEAR)
            val thisMonth = currentDay.get(Calendar.MONTH) + 1
            getMonthPairs(thisYear).map { it.first }.indexOf(thisMonth)
        }

    /**
     * The Gregorian list runs from this year + 5 down to this year - 20, so today's year sits at
     * index 5, or 6 with the blank entry. For an era list it is -1 when the current year lies
     * outside the selected era.
     */
    fun initYearIndex(): Int =
        DateUtil.calendarInstance.let { currentDay ->
            val thisYear = currentDay.get(Calendar.YEAR)
            getYearPairs().map { it.first }.indexOf(thisYear)
        }

    /**
     * Uses this year's and month's day list, so for the Japanese calendar the selected era can
     * trim the start or end of the month.
     */
    fun initDayIndex(): Int =
        DateUtil.calendarInstance.let { currentDay ->
            val thisYear = currentDay.get(Calendar.YEAR)
            val thisMonth = currentDay.get(Calendar.MONTH) + 1
            val thisDayOfMonth = currentDay.get(Calendar.DAY_OF_MONTH)
            getDayPairs(thisYear, thisMonth).map { it.first }.indexOf(thisDayOfMonth)
        }

    /**
     * @param year 西暦年
     *
     * @return 指定年の1月1日時点の元号ラベル
     */
    @Deprecated(
        "年だけでは和暦変換ができないため非推奨",
        ReplaceWith("getEraLabelFromDate(year, month, day)")
    )
    /**
     * Treats the year as its January 1st, which picks the era in effect on that day.
     */
    open fun getEraLabelFromYear(year: Int): String =
        getEraLabelFromDate(year, 1, 1)

    abstract fun clone(): CalendarKind
    abstract fun getEraLabels(): List<Pair<Int, String>>

    abstract fun getYearPairs(): List<Pair<Int, String>>

    abstract fun getMonthPairs(year: Int): List<Pair<Int, String>>

    abstract fun getDayPairs(year: Int, month: Int): List<Pair<Int, String>>

    /**
     * The Gregorian calendar has a single pseudo-era, so its position is always 0.
     */
    open fun getSelectionEraIndex(): Int = 0

    @Deprecated(
        "年だけでは和暦変換ができないため非推奨",
        ReplaceWith("selectionEraFromDate(year, month, day)")
    )
    open fun selectionEraFromYear(year: Int) {}

    open fun selectionEraFromDate(year: Int, month: Int, day: Int) {}

    open fun selectionEra(eraId: Int) {}

    abstract fun setShouldAddBlank(shouldAddBlank: Boolean)

    /**
     * Without eras the label is the calendar's own name, so the Gregorian calendar answers "西暦"
     * for any date.
     */
    open fun getEraLabelFromDate(year: Int, month: Int, day: Int): String = name

    /**
     * @param year 西暦年
     *
     * @attention 和暦の場合年だけでは計算ができないため convertYearOfEra(year, month, day) の使用を検討する
     */
    @Deprecated(
        "年だけでは和暦変換ができないため非推奨",
        ReplaceWith("convertYearOfEra(year, month, day)")
    )
    abstract fun convertYearOfEra(year: Int): String

    abstract fun convertYearOfEra(year: Int, month: Int, day: Int): String

    companion object {
        /**
         * A null id counts as 0 (Japanese), 1 is Gregorian and any other id throws. Null delimiter
         * or padding codes fall back to "0", which is DOT and NONE.
         */
        fun of(
            id: Int?,
            japaneseCalendarLabelsString: String,
            japaneseCalendarStartTimesString: String,
            delimiterType: String? = "0",
            paddingType: String? = "0"
        ) = when (id ?: 0) {
            0 -> JapaneseCalendarKind(
                japaneseCalendarLabelsString,
                japaneseCalendarStartTimesString,
                Delimiter.of(delimiterType ?: "0"),
                Padding.of(paddingType ?: "0")
            )
            1 -> AnnoDominiCalendarKind(
                Delimiter.of(delimiterType ?: "0"),
                Padding.of(paddingType ?: "0")
            )
            else -> throw IllegalArgumentException()
        }

        /**
         * Year lists cover 20 years before to 5 years after the current year, so 26 years in all.
         */
        private const val SUB_YEARS = 20
        private const val ADD_YEARS = 5

        enum class Delimiter(val id: Int, val labels: List<String>) {
            DOT(0, listOf(".", ".", "")),
            SLASH(1, listOf("/", "/", "")),
            LABEL(2, listOf("年", "月", "日"));

            companion object {
                /**
                 * A non-numeric code fails in toInt() with NumberFormatException, while a number
                 * with no matching entry throws IllegalArgumentException.
                 */
                fun of(id: String) = values().find { it.id == id.toInt() }
                    ?: throw IllegalArgumentException()
            }
        }

        /**
         * The char is used by padStart(2, …): ZERO turns 3 into "03", while NONE leaves "3".
         * Numbers with two or more digits are unchanged either way.
         */
        enum class Padding(val id: Int, val char: Char?) {
            NONE(0, null),
            ZERO(1, '0');

            companion object {
                fun of(id: String) = values().find { it.id == id.toInt() }
                    ?: throw IllegalArgumentException()
            }
        }
    }

    class AnnoDominiCalendarKind(
        private val delimiter: Companion.Delimiter,
        private val padding: Companion.Padding
    ) : CalendarKind(0, "西暦", delimiter) {

        override fun setShouldAddBlank(shouldAddBlank: Boolean) {
            this.shouldAddBlank = shouldAddBlank
        }

        private var shouldAddBlank = false

        override fun getEraLabels(): List<Pair<Int, String>> {
            return listOf(0 to "西暦")
        }

        /**
         * For 2025 this gives keys 2030 down to 2005, each key equal to its label.
         */
        override fun getYearPairs(): List<Pair<Int, String>> {
            val thisYear = DateUtil.calendarInstance.get(Calendar.YEAR)
            val subYears = thisYear - SUB_YEARS
            val addYears = thisYear + ADD_YEARS
            val pairs = (subYears..addYears).mapIndexed { index, i ->
                index + subYears to i.toString()
            }.reversed()
            return if (shouldAddBlank) listOf(0 to "") + pairs else pairs
        }

        override fun getMonthPairs(year: Int): List<Pair<Int, String>> {
            // Keys are the month number, as in the Japanese calendar, so the blank entry alone has 0.
            val pairs = (1..12).mapIndexed { index, i -> index + 1 to padded(i) }
            return if (shouldAddBlank) listOf(0 to "") + pairs else pairs
        }

        override fun getDayPairs(year: Int, month: Int): List<Pair<Int, String>> {
            val maxDay = getMaxDay(year, month)
            // Keys equal the day number, e.g. February 2024 yields 1 to 29.
            val pairs = (1..maxDay).mapIndexed { index, i -> index + 1 to padded(i) }
            return if (shouldAddBlank) listOf(0 to "") + pairs else pairs
        }

        override fun convertYearOfEra(year: Int): String = convertYearOfEra(year, 1, 1)


        /**
         * The era year of a Gregorian date is the year itself.
         */
        override fun convertYearOfEra(year: Int, month: Int, day: Int): String = year.toString()

        private fun padded(int: Int) = int.toString().let {
            if (padding.char == null) it
            else it.padStart(2, padding.char)
        }

        /**
         * Only delimiter and padding carry over, so the copy starts with shouldAddBlank false.
         */
        override fun clone(): CalendarKind =
            AnnoDominiCalendarKind(delimiter, padding)

    }

    /**
     * 和暦クラス
     *
     * @param japaneseCalendarLabelsString 使用可能な年号（古い順） "平成,令和"
     * @param japaneseCalendarStartTimesString 対応する年号の開始日 "19890108,20190501"
     */
    class JapaneseCalendarKind(
        private val japaneseCalendarLabelsString: String,
        private val japaneseCalendarStartTimesString: String,
        private val delimiter: Companion.Delimiter,
        private val padding: Companion.Padding
    ) : CalendarKind(0, "和暦", delimiter) {

        override fun setShouldAddBlank(shouldAddBlank: Boolean) {
            this.shouldAddBlank = shouldAddBlank
        }

        private var shouldAddBlank = false

        override fun selectionEraFromYear(year: Int) = selectionEraFromDate(year, 1, 1)

        /**
         * Takes the highest era index whose start is on or before the date. With starts 19890108
         * and 20190501, 2019-04-30 picks 平成 (0) and 2019-05-01 picks 令和 (1). A date before every
         * era falls back to the era in effect today.
         */
        override fun selectionEraFromDate(year: Int, month: Int, day: Int) {
            currentSelectionEraIndex =
                eras.mapIndexed { index, value ->
                    DateUtil.calendarInstance.let { calendar ->
                        calendar.time = value.second
                        if (isOverEraStart(calendar, year, month, day)) index else -1
                    }
                }.maxOrNull() ?: -1

            if (currentSelectionEraIndex == -1) currentSelectionEraIndex = getInitEraIndex()
        }

        /**
         * 現在年の20年前から5年後までの範囲にかかる元号のリスト
         */
        override fun getEraLabels(): List<Pair<Int, String>> {
            val thisYear = DateUtil.calendarInstance.get(Calendar.YEAR)
            val addYears = thisYear + ADD_YEARS
            val subYears = thisYear - SUB_YEARS
            val start = DateUtil.calendarInstance.let { calendar ->
                calendar.set(subYears, 0, 1)
                calendar.time
            }
            // startIndex is the last era that began before January 1st of the window's first year,
            // at least 0. endIndex is one past the last era that began before December 31st of the
            // last year. For 2025 the window runs 2005-01-01 to 2030-12-31, giving [(0, 平成), (1,
            // 令和)]. The keys are indices into eras, so a chosen key can be passed straight to
            // selectionEra.
            val startIndex = eras.mapIndexed { index, value -> if (start.after(value.second)) index else -1 }
                .maxOrNull()?.coerceAtLeast(0) ?: 0
            val end = DateUtil.calendarInstance.let { calendar ->
                calendar.set(addYears, 11, 31)
                calendar.time
            }
            val endIndex = eras.mapIndexed { index, value -> if (end.after(value.second)) index else -1 }
                .maxOrNull()?.plus(1) ?: eras.size
            return eras.subList(startIndex, endIndex).mapIndexed { index, s -> index + startIndex to s.first }
        }

        /**
         * eraId is taken as an index into eras, as getEraLabels keys are, and every later list
         * call indexes eras with it.
         */
        override fun selectionEra(eraId: Int) {
            currentSelectionEraIndex = eraId
        }

        // eraIndexに紐づく元号の期間の年になっている
        override fun getYearPairs(): List<Pair<Int, String>> {
            val thisYear = DateUtil.calendarInstance.get(Calendar.YEAR)
            val addYears = thisYear + ADD_YEARS
            val era = DateUtil.calendarInstance.let { calendar ->
                calendar.time = eras[currentSelectionEraIndex].second
                calendar
            }
            // Years start at the later of the window start and the era's first year, e.g. 令和 in
            // 2025 gives max(2005, 2019) = 2019.
            val subYears = max(thisYear - SUB_YEARS, era.get(Calendar.YEAR))

            // 選択中元号の次開始日が取得でき、その日が1/1開始の場合は次開始年-1
            val nextEraLastYear = if (currentSelectionEraIndex + 1 < eras.size)
                DateUtil.calendarInstance.let { calendar ->
                    calendar.time = eras[currentSelectionEraIndex + 1].second
                    calendar
                }
            else null

            val nextYear = min(
                addYears,
                nextEraLastYear?.let {
                    // A next era starting on January 1st leaves its previous year wholly to the
                    // selected era's successor, so the list stops a year earlier. Otherwise the
                    // start year is shared, e.g. 平成 ends at 2019 because 令和 starts 2019-05-01.
                    if (it.get(Calendar.MONTH) == 0 && it.get(Calendar.DAY_OF_MONTH) == 1) it.get(Calendar.YEAR) - 1
                    else it.get(Calendar.YEAR)
                }
                    ?: addYears
            )

            // The label is the era year: Gregorian year minus era start year plus one. For 平成 in
            // 2025 the keys run 2019 down to 2005 with labels 31 down to 17.
            val pairs = (subYears..nextYear).mapIndexed { i, year ->
                var label = (year - era.get(Calendar.YEAR) + 1).toString()
                if (padding.char != null) label = label.padStart(2, padding.char)
                year to label
            }.reversed()

            // After reversal the last pair is the earliest year. If its label reads 1 (also "01"
            // under zero padding), it is shown as "元". This only happens when the window reaches
            // back to the era's first year.
            val joinToFirstYear =
                if ((pairs.last().second).toInt() == 1) pairs.subList(
                    0,
                    pairs.size - 1
                ) + ((pairs.last().first) to "元")
                else pairs
            return if (shouldAddBlank) listOf(0 to "") + joinToFirstYear else joinToFirstYear
        }

        override fun getMonthPairs(year: Int): List<Pair<Int, String>> {
            // 選択中元号の開始日
            val start = DateUtil.calendarInstance.let { calendar ->
                calendar.time = eras[currentSelectionEraIndex].second
                calendar
            }
            // 選択中元号の開始年の場合 開始月より前の月は選択できない
            val startMonth = if (start.get(Calendar.YEAR) == year) start.get(Calendar.MONTH) + 1 else 1

            // 選択中元号の次開始日
            val nextEraLastDate: Calendar? = if (currentSelectionEraIndex + 1 < eras.size) {
                DateUtil.calendarInstance.let { calendar ->
                    calendar.time = eras[currentSelectionEraIndex + 1].second
                    calendar
                }
            } else null

            // 新しい元号の日にちが1日以外の場合はその月まで選択できる
            val lastMonth =
                if (nextEraLastDate?.get(Calendar.YEAR) == year && nextEraLastDate.get(Calendar.DAY_OF_MONTH) > 1) {
                    nextEraLastDate.get(Calendar.MONTH) + 1

                    // 新しい元号の日にちが1日の場合はその月を選択できない
                } else if (nextEraLastDate?.get(Calendar.YEAR) == year)
                    nextEraLastDate.get(Calendar.MONTH)
                else
                    12

            val pairs = (startMonth..lastMonth).mapIndexed { i, month ->
                i + startMonth to padded(month)
            }
            return if (shouldAddBlank) listOf(0 to "") + pairs else pairs
        }

        override fun getDayPairs(year: Int, month: Int): List<Pair<Int, String>> {
            val start = DateUtil.calendarInstance.let { calendar ->
                calendar.time = eras[currentSelectionEraIndex].second
                calendar
            }
            // For 平成 in January 1989 the list starts on the 8th. In other months it starts on the
            // 1st.
            val startDay = if (start.get(Calendar.YEAR) == year && month == start.get(Calendar.MONTH) + 1)
                start.get(Calendar.DAY_OF_MONTH) else 1
            val lastDay = if (currentSelectionEraIndex + 1 < eras.size) {
                val nextEraLastDate = DateUtil.calendarInstance.let { calendar ->
                    calendar.time = eras[currentSelectionEraIndex + 1].second
                    calendar
                }
                // In the month the next era begins, the list stops the day before its start; other
                // months run to the month's length, e.g. April 2019 under 平成 gives 1 to 30.
                if (nextEraLastDate.get(Calendar.YEAR) == year && nextEraLastDate.get(Calendar.MONTH) + 1 == month)
                    nextEraLastDate.get(Calendar.DAY_OF_MONTH) - 1 else getMaxDay(year, month)
            } else {
                getMaxDay(year, month)
            }
            val pairs = (startDay..lastDay).mapIndexed { i, day ->
                i + startDay to padded(day)
            }
            return if (shouldAddBlank) listOf(0 to "") + pairs else pairs
        }

        override fun getSelectionEraIndex(): Int {
            val eraLabels = getEraLabels()
            // Converts the selected eras index into a position in the windowed era list. It is -1
            // if the selected era falls outside that window.
            return eraLabels.map { it.first }.indexOf(currentSelectionEraIndex)
        }

        private fun padded(int: Int) = int.toString().let {
            if (padding.char == null) it
            else it.padStart(2, padding.char)
        }

        /**
         * Pairs of (label, start date) in the order given. The max-index lookups treat them as
         * oldest first.
         */
        private var eras: List<Pair<String, Date>>

        /**
         * Shared by all list methods. It is set in init, by the selectionEra* methods and by
         * clone.
         */
        private var currentSelectionEraIndex: Int

        /**
         * @return 開始日が現在日時より前である元号のうち最大のインデックス（該当なしは0）
         */
        private fun getInitEraIndex() =
            DateUtil.calendarInstance.let { calendar ->
                eras.mapIndexed { index, value -> if (calendar.time.after(value.second)) index else -1 }.maxOrNull()
                    ?: 0
            }

        /**
         * Unlike selectionEraFromDate, a date before every era maps to the first era rather than
         * today's era.
         */
        private fun getEraFromDate(year: Int, month: Int, day: Int) =
            eras[eras.mapIndexed { index, value ->
                DateUtil.calendarInstance.let { calendar ->
                    calendar.time = value.second
                    if (isOverEraStart(calendar, year, month, day)) index else 0
                }
            }.maxOrNull() ?: 0]

        override fun getEraLabelFromYear(year: Int): String = getEraLabelFromDate(year, 1, 1)

        override fun getEraLabelFromDate(year: Int, month: Int, day: Int) =
            getEraFromDate(year, month, day).first

        override fun convertYearOfEra(year: Int): String = convertYearOfEra(year, 1, 1)

        /**
         * Takes the era holding the date and counts years from its start year, e.g. 2019-05-01
         * gives "元", 2025-01-01 gives "7" and 2019-04-30 gives "31". No padding is applied here.
         */
        override fun convertYearOfEra(year: Int, month: Int, day: Int): String =
            getEraFromDate(year, month, day)
                .second.let { eraStart ->
                    DateUtil.calendarInstance.let { calendar ->
                        calendar.time = eraStart
                        val eraStartYear = calendar.get(Calendar.YEAR)
                        val year = year - eraStartYear + 1
                        if (year == 1) "元" else "$year"
                    }
                }

        /**
         * 指定の年月日が指定元号の開始日以降かを判定する。（開始日当日も含まれる）
         */
        private fun isOverEraStart(eraStart: Calendar, year: Int, month: Int, day: Int) =
            year > eraStart.get(Calendar.YEAR)
                    || (year == eraStart.get(Calendar.YEAR) && month > eraStart.get(Calendar.MONTH) + 1)
                    || (year == eraStart.get(Calendar.YEAR) && month == eraStart.get(Calendar.MONTH) + 1 && day >= eraStart.get(
                Calendar.DAY_OF_MONTH
            ))

        /**
         * Inverts an era-year label against the currently selected era, not the era named anywhere
         * in the label. For 令和, "7" gives 2019 + 7 - 1 = 2025 and "元" gives 2019. A label that is
         * neither "元" nor digits throws NumberFormatException.
         */
        fun convertEraYearToAnnoDominiYear(eraYear: String): Int =
            DateUtil.calendarInstance.let { calendar ->
                calendar.time = eras[currentSelectionEraIndex].second
                calendar.get(Calendar.YEAR) + (if (eraYear == "元") 1 else eraYear.toInt()) - 1
            }

        /**
         * The eras are rebuilt from the same strings and the selected era is copied, but
         * shouldAddBlank starts false.
         */
        override fun clone(): CalendarKind =
            JapaneseCalendarKind(
                japaneseCalendarLabelsString,
                japaneseCalendarStartTimesString,
                delimiter,
                padding
            ).also {
                it.currentSelectionEraIndex = currentSelectionEraIndex
            }

        init {
            val japaneseCalendarLabels = japaneseCalendarLabelsString.split(",")
            val japaneseCalendarStartTimes =
                japaneseCalendarStartTimesString.split(',')
            // 和暦ラベル数と開始時刻列の数のうちより少ない数を基準に開始時刻列と対応付けする
            eras = (0 until min(japaneseCalendarLabels.size, japaneseCalendarStartTimes.size)).map {
                japaneseCalendarLabels[it] to DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
                    .parse(japaneseCalendarStartTimes[it])
            }
            // This must follow the eras assignment, because getInitEraIndex reads eras to pick the
            // era in effect now.
            currentSelectionEraIndex = getInitEraIndex()
        }
    }
}
