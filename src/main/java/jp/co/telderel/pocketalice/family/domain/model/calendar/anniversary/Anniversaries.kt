/*
 * Mutable collection of anniversaries with chainable steps for merging, dropping past dates,
 * sorting by days left and truncating.
 */
package jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary

class Anniversaries(
    var list: MutableList<Anniversary>
) {
    fun merge(target: Anniversaries): Anniversaries {
        // Appends into this object's own list, so the receiver is changed and the returned wrapper
        // shares that same list.
        for (item in target.list) {
            list.add(item)
        }
        return Anniversaries(list)
    }

    fun leftDaysFilter(): Anniversaries {
        // Keeps today (0 days) and future entries; past entries have negative day counts.
        list = list.filter { it.numberOfDaysFromNow >= 0 }.toMutableList()
        return this
    }

    fun sort(): Anniversaries {
        if (list.size > 1) {
            list.sortBy { it.numberOfDaysFromNow }
        }
        return this
    }

    fun removeOver(index: Int): Anniversaries {
        // Keeps entries whose position is at most index, so index 2 keeps the first three; call
        // after sort() to keep the nearest ones.
        list = list.filter { list.indexOf(it) <= index }.toMutableList()
        return this
    }
}
