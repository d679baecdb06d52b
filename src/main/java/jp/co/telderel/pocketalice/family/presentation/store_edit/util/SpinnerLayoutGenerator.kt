/*
 * Builds the name-plate rows whose values are picked from spinners: a date row, an age row, and a
 * free-text row followed by a title. Each builder inflates a NamePlateView (the age builder may
 * reuse one instead) and fills its spinners through setItems. It then puts back a saved value by
 * matching it against the candidate strings and installs a NamePlateListener that returns the
 * value, clears error marks and validates. In the date row the era, year, month and day spinners
 * cascade, so each change rebuilds the lists below it, and OnSelected ignores each spinner's first
 * callback so that selections put back during restore are kept once layout reports them.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.checkInputFormat
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowResult
import jp.co.telderel.pocketalice.family.domain.model.NamePlateTitleModel
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.AgeFormat
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.DateSpaceFormatRule
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.DateType
import jp.co.telderel.pocketalice.family.presentation.store_edit.enumeration.LayoutType
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView

/**
 * 名前入れのうちプルダウンで入力する項目（日付・年齢・敬称）のUIを生成するクラス。
 * 位置0の空欄は「未選択」を表す。
 */
class SpinnerLayoutGenerator(
        private val context: Context,
        private val inflater: LayoutInflater,
        private val japaneseCalendarKind: CalendarKind,
        private val annoDominiCalendarKind: CalendarKind) {

    /** 和暦・西暦切替→日付 (cdHidukePt: 書式, kbHidukeZero: 桁埋め, kbHidukeKugiri: 区切り) */
    fun date(row: NamePlateRowModel, rowResult: String?): NamePlateView {
        val root = inflater.inflate(R.layout.store_name_plate_date, null) as NamePlateView
        // Unknown or missing codes fall back to YYYYMMDD here, and in the same way to NOT_FILL for
        // zero fill and LABEL for the delimiter below.
        val dateType = DateType.fromInt(row.cdHidukePt) ?: DateType.YYYYMMDD
        // selectionEra and setShouldAddBlank act on this clone, not on the constructor's
        // CalendarKind, which every date() call on this generator starts from.
        val calendar = (if (dateType.isJapaneseYear) japaneseCalendarKind else annoDominiCalendarKind).clone()
        calendar.setShouldAddBlank(true)
        val fill = DateSpaceFormatRule.fromInt(row.kbHidukeZero) ?: DateSpaceFormatRule.NOT_FILL
        // labels holds the year, month and day suffixes at indices 0, 1 and 2; the label views,
        // value() and the restore code all index it that way.
        val labels = (CalendarKind.Companion.Delimiter.values().find { it.id == row.kbHidukeKugiri }
                ?: CalendarKind.Companion.Delimiter.LABEL).labels
        // MMDD is the only format without a year, and the three year-month formats are the only
        // ones without a day; JP_YYMM, for example, keeps just the year and month spinners and has
        // no month suffix.
        val hasYear = dateType != DateType.MMDD
        val hasDay = dateType !in listOf(DateType.YYYYMM, DateType.JP_YYMM_WAREKI, DateType.JP_YYMM)

        val spEra = root.findViewById<Spinner>(R.id.spinnerEra)
        val spYear = root.findViewById<Spinner>(R.id.spinnerYear)
        val spMonth = root.findViewById<Spinner>(R.id.spinnerMonth)
        val spDay = root.findViewById<Spinner>(R.id.spinnerDay)
        val errorText = root.findViewById<TextView>(R.id.textViewWarning)
        root.findViewById<TextView>(R.id.textYear).text = labels[0]
        // The month suffix appears only when a day follows, matching value(), which appends
        // labels[1] under the same condition.
        root.findViewById<TextView>(R.id.textMonth).text = if (hasDay) labels[1] else ""
        root.findViewById<TextView>(R.id.textDay).text = labels[2]
        if (!hasYear) {
            spYear.visibility = View.GONE
            root.findViewById<View>(R.id.textYear).visibility = View.GONE
        }
        if (!hasDay) {
            spDay.visibility = View.GONE
            root.findViewById<View>(R.id.textDay).visibility = View.GONE
        }
        val eras = calendar.getEraLabels()
        // When this branch is skipped the era spinner has no adapter, so its selectedItemPosition
        // is -1 and yearText's era prefix becomes empty.
        if (dateType.isJapaneseYear && eras.size > 1) {
            spEra.visibility = View.VISIBLE
            setItems(spEra, eras.map { it.second })
            // coerceAtLeast keeps a negative index from getSelectionEraIndex away from
            // setSelection.
            spEra.setSelection(calendar.getSelectionEraIndex().coerceAtLeast(0))
        }

        // 月・日の候補は選ばれた年（と月）で変わる。年を持たない書式は閏年の2016年で数える。
        fun year(): Int? = if (hasYear) calendar.getYearPairs().getOrNull(spYear.selectedItemPosition)?.first?.takeIf { it != 0 } else 2016
        fun month(): Int? = spMonth.selectedItem?.toString()?.toIntOrNull()
        fun day(): Int? = if (hasDay) spDay.selectedItem?.toString()?.toIntOrNull() else null
        fun resetDays() = setItems(spDay, calendar.getDayPairs(year() ?: 2016, month() ?: 1).map { it.second })
        // Days depend on both year and month, so every month rebuild is followed by a day rebuild.
        fun resetMonths() {
            setItems(spMonth, calendar.getMonthPairs(year() ?: 2016).map { it.second })
            resetDays()
        }
        // Initial fill: years first, then the months and days for whatever year ends up selected.
        setItems(spYear, calendar.getYearPairs().map { it.second })
        resetMonths()

        // Worked cases: FILL_ZERO turns 3 into 03 and FILL_SPACE turns it into " 3", while
        // NOT_FILL turns 03 into 3 and keeps 0, which trimStart would empty, as 0. An empty month
        // stays empty under NOT_FILL but becomes two pad characters under the other two rules.
        fun format(value: String): String = when (fill) {
            DateSpaceFormatRule.FILL_ZERO -> value.padStart(2, '0')
            DateSpaceFormatRule.FILL_SPACE -> value.padStart(2, ' ')
            DateSpaceFormatRule.NOT_FILL -> value.trimStart('0').ifEmpty { value }
        }
        // YYYYMMDD and YYYYMM use the pair's label unchanged, and YYMMDD keeps the number modulo
        // 100 (1907 gives 7, then 07 under FILL_ZERO). MMDD has no year, and the Japanese formats
        // put the era label selected in spEra before the formatted year label.
        fun yearText(index: Int): String {
            val pair = calendar.getYearPairs()[index]
            return when (dateType) {
                DateType.YYYYMMDD, DateType.YYYYMM -> pair.second
                DateType.YYMMDD -> format((pair.first % 100).toString())
                DateType.MMDD -> ""
                else -> eras.getOrNull(spEra.selectedItemPosition)?.second.orEmpty() + format(pair.second)
            }
        }
        // Joins year, month and day in that order with their suffixes and leaves out the parts the
        // format hides; getValue reports this string, and the restore code parses the same layout
        // back.
        fun value(): String {
            val builder = StringBuilder()
            if (hasYear) builder.append(yearText(spYear.selectedItemPosition)).append(labels[0])
            builder.append(format(month()?.toString() ?: "")).append(if (hasDay) labels[1] else "")
            if (hasDay) builder.append(format(day()?.toString() ?: "")).append(labels[2])
            return builder.toString()
        }

        // An era change moves the calendar to that era, reloads its years and cascades to months
        // and days; setItems keeps the year position only if the new era has that many entries.
        spEra.onItemSelectedListener = OnSelected {
            calendar.selectionEra(eras[it].first)
            setItems(spYear, calendar.getYearPairs().map { pair -> pair.second })
            resetMonths()
        }
        spYear.onItemSelectedListener = OnSelected { resetMonths() }
        spMonth.onItemSelectedListener = OnSelected { resetDays() }

        // 保存済みの値を先頭から年・月・日の順に照合して選択を戻す
        if (!rowResult.isNullOrEmpty()) {
            // rest shrinks as each part is matched and removed from the front.
            var rest: String = rowResult
            if (hasYear) {
                // The era match only updates the spinner, the calendar and the year list. The era
                // text stays in rest because yearText for Japanese formats already starts with it,
                // so the year match below consumes both.
                if (dateType.isJapaneseYear && eras.size > 1) {
                    eras.indices.firstOrNull { eras[it].second.isNotEmpty() && rest.startsWith(eras[it].second) }?.let {
                        spEra.setSelection(it, false)
                        calendar.selectionEra(eras[it].first)
                        setItems(spYear, calendar.getYearPairs().map { pair -> pair.second })
                    }
                }
                // drop(1) skips position 0, the blank year; the first year whose text plus the
                // year suffix starts rest wins.
                val index = calendar.getYearPairs().indices.drop(1).firstOrNull { rest.startsWith(yearText(it) + labels[0]) }
                if (index != null) {
                    rest = rest.removePrefix(yearText(index) + labels[0])
                    spYear.setSelection(index, false)
                    // Months and days are rebuilt for the restored year before they are matched.
                    resetMonths()
                }
            }
            val months = calendar.getMonthPairs(year() ?: 2016).map { it.second }
            // Months are compared in the padded form value() writes, followed by the month suffix
            // only when a day follows.
            val monthIndex = months.indices.drop(1).firstOrNull { rest.startsWith(format(months[it]) + (if (hasDay) labels[1] else "")) }
            if (monthIndex != null) {
                rest = rest.removePrefix(format(months[monthIndex]) + (if (hasDay) labels[1] else ""))
                spMonth.setSelection(monthIndex, false)
                resetDays()
            }
            if (hasDay) {
                val days = calendar.getDayPairs(year() ?: 2016, month() ?: 1).map { it.second }
                // The day must equal all that is left, not just start it, so any extra trailing
                // text leaves the day unselected.
                days.indices.drop(1).firstOrNull { rest == format(days[it]) + labels[2] }?.let { spDay.setSelection(it, false) }
            }
        }

        root.setNamePlateListener(object : NamePlateView.NamePlateListener {
            override fun getValue(rootLayout: NamePlateView) = NamePlateRowResult(row.noRow, value())

            override fun normalize() {
                // Resets all three spinners, hidden ones included, along with the warning text.
                listOf(spYear, spMonth, spDay).forEach { NamePlateLayoutUtil.setDefaultBackGround(context, it) }
                errorText.visibility = View.GONE
            }

            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                // Only the spinners the format shows are checked, in year, month, day order, and
                // the first empty one is reported.
                val empty = listOfNotNull(spYear.takeIf { hasYear }, spMonth, spDay.takeIf { hasDay })
                        .firstOrNull { NamePlateLayoutUtil.isEmpty(it) }
                // A full selection that StoreNameEditDate.isValid rejects has no blank spinner to
                // point at, so the error goes on spDay; both cases show the same
                // name_plate_zero_length warning.
                if (empty != null || !StoreNameEditDate.isValid(year(), month() ?: 0, day())) {
                    val target = empty ?: spDay
                    NamePlateLayoutUtil.setErrorBackGround(context, target)
                    errorText.text = context.resources.getString(R.string.name_plate_zero_length, row.kjKoumoku)
                    errorText.visibility = View.VISIBLE
                    return Pair(false, target)
                }
                return Pair(true, spYear)
            }
        })
        NamePlateLayoutUtil.showPrefixAndSuffixIfExists(root, row)
        root.layoutType = LayoutType.SPINNER_DATE
        root.contentsView = spMonth
        root.rowModel = row
        return root
    }

    /**
     * 年齢選択プルダウン。viewを渡したとき（テキスト＋年齢）はその中のプルダウンを使い、
     * 値・検証はviewの持ち主が受け持つ。
     */
    fun age(row: NamePlateRowModel, view: NamePlateView?, rowResult: String?): NamePlateView {
        // A passed-in view is used as it is, and the method returns at the view != null check,
        // before the listener, the prefix and suffix and the layout fields are set.
        val root = view ?: inflater.inflate(R.layout.store_name_plate_age, null) as NamePlateView
        val format = AgeFormat.fromInt(row.cdNenrei) ?: AgeFormat.YEARS
        val spAge = root.findViewById<Spinner>(R.id.spinnerAge)
        val spMonth = root.findViewById<Spinner>(R.id.spinnerMonths)
        // 使わない単位のプルダウンは項目なし（選択位置-1）にして、未選択扱いにしない
        setItems(spAge, if (usesYears(format)) listOf("") + (0..AGE_MAX).map { number(format, it) + "歳" } else emptyList())
        setItems(spMonth, if (usesMonths(format)) listOf("") + (0..11).map { number(format, it) + "ヶ月" } else emptyList())
        if (!usesYears(format)) spAge.visibility = View.GONE
        if (!usesMonths(format)) spMonth.visibility = View.GONE

        if (!rowResult.isNullOrEmpty()) {
            // Restore tries every pair of positions and keeps the first pair whose ageText equals
            // the saved text. maxOf(count, 1) still runs one pass with -1 (none) for a spinner
            // without items. Example: under YEARS_MONTHS, 3歳5ヶ月 matches at positions 4 and 6.
            loop@ for (years in 0 until maxOf(spAge.count, 1)) {
                for (months in 0 until maxOf(spMonth.count, 1)) {
                    if (ageText(format, years - 1, months - 1) == rowResult) {
                        // The count > 0 checks keep setSelection off the empty spinner of an
                        // unused unit.
                        if (spAge.count > 0) spAge.setSelection(years, false)
                        if (spMonth.count > 0) spMonth.setSelection(months, false)
                        break@loop
                    }
                }
            }
        }
        if (view != null) return root

        val errorText = root.findViewById<TextView>(R.id.textViewWarning)
        root.setNamePlateListener(object : NamePlateView.NamePlateListener {
            override fun getValue(rootLayout: NamePlateView) =
                    NamePlateRowResult(row.noRow, getAgeSpinnerValues(context, rootLayout, row))

            override fun normalize() {
                NamePlateLayoutUtil.setDefaultBackGround(context, spAge)
                NamePlateLayoutUtil.setDefaultBackGround(context, spMonth)
                errorText.visibility = View.GONE
            }

            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                // 「歳またはヶ月」の書式はどちらか一方、それ以外は表示中の全てが必須
                val visible = listOf(spAge, spMonth).filter { it.count > 0 }
                // For the either-or formats, an error needs every visible spinner empty and is
                // marked on the first one, spAge; for the other formats, the first visible empty
                // spinner fails. Spinners with no items are left out of both checks.
                val empty = if (isEither(format)) visible.takeIf { it.all { sp -> NamePlateLayoutUtil.isEmpty(sp) } }?.first()
                            else visible.firstOrNull { NamePlateLayoutUtil.isEmpty(it) }
                if (empty != null) {
                    NamePlateLayoutUtil.setErrorBackGround(context, empty)
                    errorText.text = context.resources.getString(R.string.name_plate_zero_length, row.kjKoumoku)
                    errorText.visibility = View.VISIBLE
                    return Pair(false, empty)
                }
                return Pair(true, spAge)
            }
        })
        NamePlateLayoutUtil.showPrefixAndSuffixIfExists(root, row)
        root.layoutType = LayoutType.SPINNER_AGE
        root.contentsView = spAge
        root.rowModel = row
        return root
    }

    /** テキスト＋敬称プルダウン。値は入力した名前の後ろに敬称を続けたもの */
    fun title(row: NamePlateRowModel, titleList: List<NamePlateTitleModel>?, rowResult: String?): NamePlateView {
        val root = inflater.inflate(R.layout.store_name_plate_title_spinner, null) as NamePlateView
        val edit = root.findViewById<EditText>(R.id.editText)
        val spTitle = root.findViewById<Spinner>(R.id.spinnerTitle)
        val errorText = root.findViewById<TextView>(R.id.textViewWarning)
        // A null title list leaves only the blank entry, so getValue then returns the typed text
        // alone.
        val titles = titleList.orEmpty().map { it.nmTitle }
        NamePlateLayoutUtil.setMaxLength(edit, NamePlateLayoutUtil.maxLength(row))
        // Spinner position p shows titles[p - 1], and position 0 is the blank.
        setItems(spTitle, listOf("") + titles)

        if (rowResult != null) {
            // The first title in list order that the saved value ends with is split off; with
            // titles 様 and さん, ABCさん selects position 2 and leaves ABC for the text field.
            val index = titles.indexOfFirst { it.isNotEmpty() && rowResult.endsWith(it) }
            val text = if (index >= 0) rowResult.removeSuffix(titles[index]) else rowResult
            if (index >= 0) spTitle.setSelection(index + 1, false)
            // The remaining text is put back only if checkInputFormat accepts it; otherwise the
            // field stays empty while the title stays selected.
            if (checkInputFormat(row, text).first) edit.setText(text)
        }

        root.setNamePlateListener(object : NamePlateView.NamePlateListener {
            override fun getValue(rootLayout: NamePlateView) =
                    NamePlateRowResult(row.noRow, edit.editableText.toString() + (titles.getOrNull(spTitle.selectedItemPosition - 1) ?: ""))

            override fun normalize() {
                edit.setBackgroundResource(R.drawable.textview_border)
                NamePlateLayoutUtil.setDefaultBackGround(context, spTitle)
                errorText.visibility = View.GONE
            }

            override fun validate(rootLayout: NamePlateView): Pair<Boolean, View?> {
                // The text is validated before the title, and the first failing view is the one
                // returned.
                if (!EditTextGenerator.validateEditText(context, row, edit, errorText)) return Pair(false, edit)
                if (NamePlateLayoutUtil.isEmpty(spTitle)) {
                    NamePlateLayoutUtil.setErrorBackGround(context, spTitle)
                    errorText.text = context.resources.getString(R.string.name_plate_zero_length, row.kjKoumoku)
                    errorText.visibility = View.VISIBLE
                    return Pair(false, spTitle)
                }
                return Pair(true, edit)
            }
        })
        NamePlateLayoutUtil.showPrefixAndSuffixIfExists(root, row)
        root.layoutType = LayoutType.SPINNER_TITLE
        root.contentsView = edit
        root.rowModel = row
        return root
    }

    /**
     * Replaces the adapter but keeps the previously selected position when the new list still has
     * it; position 30, for example, is kept only if the new list has at least 31 entries.
     */
    private fun setItems(spinner: Spinner, items: List<String>) {
        val keep = spinner.selectedItemPosition
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        if (keep in items.indices) spinner.setSelection(keep, false)
    }

    /** 選択が変わったときだけ呼ぶ（setSelectionで戻した初期値では呼ばない） */
    private class OnSelected(private val onChange: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
        private var last: Int? = null
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The first callback only records the position, and later ones call onChange only for
            // a new position. For example, restore sets month position 3 and layout reports 3,
            // which is just recorded; when the user then picks 5, the days are rebuilt.
            if (last != null && last != position) onChange(position)
            last = position
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        /**
         * The highest age in years offered; the year list runs from 0 to AGE_MAX.
         */
        private const val AGE_MAX = 12

        private fun usesYears(format: AgeFormat) = format != AgeFormat.MONTHS && format != AgeFormat.JP_MONTHS
        private fun usesMonths(format: AgeFormat) = format != AgeFormat.YEARS && format != AgeFormat.YEARS_WITHOUT_YEAR_TEXT
        private fun isEither(format: AgeFormat) = format == AgeFormat.YEARS_OR_MONTHS || format == AgeFormat.JP_YEARS_OR_MONTHS
        /**
         * Kanji output depends on the JP_ prefix of the enum constant's name, so renaming a
         * constant changes how its numbers are written.
         */
        private fun isKanji(format: AgeFormat) = format.name.startsWith("JP_")

        private fun number(format: AgeFormat, value: Int) =
                if (isKanji(format)) with(Converter) { value.toString().convertKanjiNumber() } else value.toString()

        /** years, monthsは-1で未選択。例: YEARS_MONTHS 3と5 → 「3歳5ヶ月」、JP_YEARS 3 → 「三歳」 */
        private fun ageText(format: AgeFormat, years: Int, months: Int): String {
            val y = if (years >= 0) number(format, years) else ""
            val m = if (months >= 0) number(format, months) else ""
            return when (format) {
                // Each branch drops a missing part together with its unit, so two unselected
                // values give an empty string for every format.
                AgeFormat.YEARS -> if (y.isEmpty()) "" else y + "歳"
                AgeFormat.YEARS_WITHOUT_YEAR_TEXT -> y
                AgeFormat.MONTHS, AgeFormat.JP_MONTHS -> if (m.isEmpty()) "" else m + "ヶ月"
                AgeFormat.YEARS_MONTHS, AgeFormat.JP_YEARS_MONTHS ->
                    (if (y.isEmpty()) "" else y + "歳") + (if (m.isEmpty()) "" else m + "ヶ月")
                AgeFormat.JP_YEARS_MONTHS_WITHOUT_MONTH_TEXT -> (if (y.isEmpty()) "" else y + "歳") + m
                // Years take priority: 2 years and 3 months gives 2歳, and 0 years still gives 0歳,
                // because 0 is a selection rather than a blank.
                AgeFormat.YEARS_OR_MONTHS, AgeFormat.JP_YEARS_OR_MONTHS ->
                    if (y.isNotEmpty()) y + "歳" else if (m.isEmpty()) "" else m + "ヶ月"
            }
        }

        /** 年齢プルダウンの選択を行の書式で文字列にする */
        fun getAgeSpinnerValues(context: Context, view: LinearLayout, row: NamePlateRowModel): String {
            val format = AgeFormat.fromInt(row.cdNenrei) ?: AgeFormat.YEARS
            // Subtracting 1 removes the blank entry; an empty spinner's -1 becomes -2, which
            // ageText also treats as unselected.
            val years = view.findViewById<Spinner>(R.id.spinnerAge).selectedItemPosition - 1
            val months = view.findViewById<Spinner>(R.id.spinnerMonths).selectedItemPosition - 1
            return ageText(format, years, months)
        }
    }
}
