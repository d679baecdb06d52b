/*
 * Checks a name plate row's input rules through the app's own helpers: checkInputFormat's result
 * pair, NamePlateLayoutUtil's length limit and half-width conversion, and SpinnerLayoutGenerator's
 * restoring of a saved era date. Each case builds its row with row(), which varies only the
 * character-kind flags and the byte count and keeps the other NamePlateRowModel fields fixed.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit

import android.view.LayoutInflater
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.checkInputFormat
import jp.co.telderel.pocketalice.family.common.convertKatakana
import jp.co.telderel.pocketalice.family.domain.model.NamePlateRowModel
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.NamePlateLayoutUtil
import jp.co.telderel.pocketalice.family.presentation.store_edit.util.SpinnerLayoutGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules a name plate row puts on what may be typed into it. */
@RunWith(RobolectricTestRunner::class)
class NamePlateInputRulesTest {

    /**
     * Each kind flag is 1 to allow that kind and 0 to leave it out; bytes is the row's byte
     * budget, 20 unless given.
     */
    private fun row(zenKatakana: Int = 0, zenKanji: Int = 0, hanKatakana: Int = 0, hanAlpha: Int = 0, bytes: Int = 20) =
            NamePlateRowModel(1, 1, "お名前", 0, zenKatakana, 0, 0, 0, zenKanji, hanKatakana, hanAlpha, 0, 0, bytes, 1, 0, 0, 0, 0, "", "")

    @Test
    fun aRowTakesOnlyItsCharacterKindsAndNamesTheKindWhenThereIsOne() {
        // The pair holds whether the text passes and the hint of the single allowed kind: katakana
        // passes, while hiragana fails with the same hint.
        assertEquals(Pair(true, R.string.name_plate_hint_zen_katakana), checkInputFormat(row(zenKatakana = 1), "タロー"))
        assertEquals(Pair(false, R.string.name_plate_hint_zen_katakana), checkInputFormat(row(zenKatakana = 1), "たろう"))
        // With several kinds allowed there is no single kind to name.
        assertEquals(Pair(false, 0), checkInputFormat(row(zenKatakana = 1, zenKanji = 1), "Taro"))
        assertTrue(checkInputFormat(row(zenKatakana = 1, zenKanji = 1), "山田タロウ").first)
    }

    @Test
    fun fullWidthOnlyRowsHalveTheByteCountAndHalfWidthRowsTakeConvertedKana() {
        // 21 bytes of two-byte full-width characters give 10, the half rounded down; a half-width
        // row keeps all 21.
        assertEquals(10, NamePlateLayoutUtil.maxLength(row(zenKatakana = 1, bytes = 21)))
        assertEquals(21, NamePlateLayoutUtil.maxLength(row(hanAlpha = 1, bytes = 21)))
        // In a half-width katakana row, the reading is converted, not the kanji name.
        assertEquals("ﾀﾛｳ", NamePlateLayoutUtil.toFormatName(row(hanKatakana = 1), "太郎", "タロウ"))
        // A voiced kana becomes two half-width characters, so ガ turns into ｶﾞ and the result is
        // longer than the input.
        assertEquals("ｶﾞｯｺｳ", convertKatakana("ガッコウ"))
        // Full-width input still fails a half-width katakana row, so the check itself does no
        // conversion.
        assertFalse(checkInputFormat(row(hanKatakana = 1), "タロウ").first)
    }

    @Test
    fun aSavedDateOfAnEarlierEraIsSelectedAgain() {
        val context = RuntimeEnvironment.getApplication()
        // Era names and their start dates go in as parallel comma-separated lists: 平成 from
        // 19890108 and 令和 from 20190501.
        val generator = SpinnerLayoutGenerator(context, LayoutInflater.from(context),
                CalendarKind.of(0, "平成,令和", "19890108,20190501"), CalendarKind.of(1, "", ""))
        // cdHidukePt 5: era, year, month and day; kbHidukeKugiri 2: 年月日
        val date = NamePlateRowModel(1, 1, "記念日", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20, 0, 5, 0, 2, 0, "", "")
        // The saved text keeps its own era: 平成30 is 2018, still before 令和 begins.
        assertEquals("平成30年5月1日", generator.date(date, "平成30年5月1日").getValue().knMoji)
    }
}
