/*
 * Collects photo sections by name and turns each into a MatrixCursor of placeholder rows, along
 * with its title, date-time and item list. Callers register sections with addSection, then read
 * getSectionCursorMap, which builds cursors through getSectionCursor on first use and caches them.
 * Every map is a LinkedHashMap keyed by section name, so iteration follows the order in which
 * sections were first added.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.database.Cursor
import android.database.MatrixCursor
import jp.co.telderel.pocketalice.family.domain.model.StoreAlbumSelectRowModel

class PhotoAlbumSelectDataset<T: StoreAlbumSelectRowModel> {
    companion object {
        // section毎のcursorのカラム間定数
        val DATA_COLUMN = "data"
        val TYPE_DATA = 1
        val ITEM_PREFIX = DATA_COLUMN + "-"
        val COLUMNS = arrayOf(
            DATA_COLUMN,
            "_title",
            "_datetime",
            "_id"
        )

        /**
         * Lives in the companion object, so every instance shares it and _id values keep rising
         * across sections and datasets.
         */
        @Volatile
        private var INDEX = 1
    }

    // section毎のデータ
    private val sectionItems = LinkedHashMap<String, Int>();
    private val sectionTitles = LinkedHashMap<String, String>();
    private val sectionDateTimes = LinkedHashMap<String, String>();
    private val sectionDataList = LinkedHashMap<String, ArrayList<T>>();

    // section毎のカーソル
    private val sectionCursors = LinkedHashMap<String, CursorData<T>>();

    // section毎のcursorデータ
    data class CursorData<T>(
        var cursor: Cursor? = null,
        var title: String? = null,
        var dateTime: String? = null,
        var list: ArrayList<T>? = null
    )

    /**
     * section単位カーソルをget
     */
    fun getSectionCursorMap(): LinkedHashMap<String, CursorData<T>> {
        /**
         * Cursors are built only while the cache is empty, so sections added after the first call
         * are left out unless getSectionCursor is called for them.
         */
        if (sectionCursors.isEmpty()) {
            val keys = sectionItems.keys
            for (sectionName in keys) {
                getSectionCursor(sectionName);
            }
        }
        return sectionCursors;
    }

    /**
     * section追加
     */
    fun addSection(
        sectionName: String,
        title: String,
        dateTime: String,
        numberOfItems: Int,
        list: ArrayList<T>
    ) {
        // Re-adding an existing name overwrites its values but keeps its original place in
        // iteration order.
        sectionItems.put(sectionName, numberOfItems)
        sectionTitles.put(sectionName, title)
        sectionDateTimes.put(sectionName, dateTime)
        sectionDataList.put(sectionName, list);
    }

    /**
     * section単位のカーソルデータを作成
     */
    fun getSectionCursor(sectionName: String) {
        var cursorData = sectionCursors[sectionName];
        // A cursor that is already built is kept, so repeated calls add no rows and use up no ids.
        if (cursorData != null && cursorData!!.cursor != null) {
            return;
        }
        val cursor = MatrixCursor(COLUMNS)
        val numberOfItems = sectionItems[sectionName]
        if (numberOfItems != null) {
            // A count of zero gives an empty range and an empty cursor; an unknown name skips the
            // loop but still caches a CursorData with null title, date-time and list.
            for (i in 0..numberOfItems - 1) {
                // Example: section "a" with 2 items and the counter at 5 yields data values "a0"
                // and "a1" with ids 5 and 6.
                val item = arrayOf<Any?>(
                    sectionName + "" + i,
                    sectionTitles[sectionName],
                    sectionDateTimes[sectionName],
                    INDEX++
                )
                cursor.addRow(item)
            }
        }
        sectionCursors.put(
            sectionName, CursorData(
                cursor,
                sectionTitles[sectionName],
                sectionDateTimes[sectionName],
                sectionDataList[sectionName]
            )
        );
    }
}
