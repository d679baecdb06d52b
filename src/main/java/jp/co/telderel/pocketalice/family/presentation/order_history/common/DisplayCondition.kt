/*
 * Maps the integer codes of the order-history filter (category, situation and season) to display
 * strings and to radio button ids, so that one stored code can both label the current filter and
 * preselect it in the change dialog. In all three string lookups code 0 gives the shared
 * order_category_all string. Any code not listed, including negatives and codes above the range,
 * falls through to the last entry of that map.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.common

import android.content.Context
import jp.co.telderel.pocketalice.family.R

/**
 * Holds no state, so callers can create a fresh instance for each lookup, as
 * ChangeDisplayConditionFragment does.
 */
class DisplayCondition {

    /**
     * kubun may be null, and null takes the else branch. For example, getSituationStr(null, ctx)
     * and getSituationStr(12, ctx) both return the order_situation9 string, while 0 returns the
     * "all" string.
     */
    fun getSituationStr(kubun: Int?, context: Context): String {
        return context.getString(
            when (kubun) {
                0 -> R.string.order_category_all
                1 -> R.string.order_situation1
                2 -> R.string.order_situation2
                3 -> R.string.order_situation3
                4 -> R.string.order_situation4
                5 -> R.string.order_situation5
                6 -> R.string.order_situation6
                7 -> R.string.order_situation7
                8 -> R.string.order_situation8
                else -> R.string.order_situation9
            }
        )
    }

    /**
     * Codes 1 to 3 have their own strings. Every other non-zero code, such as 4 or 7, returns
     * order_category_matiuke.
     */
    fun getCategoryStr(kubun: Int, context: Context,): String {
        return context.getString(
            when (kubun) {
                0 -> R.string.order_category_all
                1 -> R.string.order_category_tenpo
                2 -> R.string.order_category_yakimasi
                3 -> R.string.order_category_web
                else -> R.string.order_category_matiuke
            }
        )
    }

    /**
     * Codes 1 to 3 map to season1 to season3. Every other non-zero code, such as 4 or -1, gives
     * order_season4.
     */
    fun getSeasonStr(kubun: Int, context: Context): String {
        return context.getString(
            when (kubun) {
                0 -> R.string.order_category_all
                1 -> R.string.order_season1
                2 -> R.string.order_season2
                3 -> R.string.order_season3
                else -> R.string.order_season4
            }
        )
    }

    /**
     * Follows the same 0 to 3 and else split as getCategoryStr, so a code picks the radio button
     * that matches its label. Code 3 selects category3, and 5 selects category4.
     */
    fun getCategoryButtonId(category: Int): Int {
        return when (category) {
            0 -> R.id.category0
            1 -> R.id.category1
            2 -> R.id.category2
            3 -> R.id.category3
            else -> R.id.category4
        }
    }

    /**
     * Uses the same ten-way split as getSituationStr, so codes of 9 and above select situation9.
     */
    fun getSituationButtonId(situation: Int): Int {
        return when (situation) {
            0 -> R.id.situation0
            1 -> R.id.situation1
            2 -> R.id.situation2
            3 -> R.id.situation3
            4 -> R.id.situation4
            5 -> R.id.situation5
            6 -> R.id.situation6
            7 -> R.id.situation7
            8 -> R.id.situation8
            else -> R.id.situation9
        }
    }

    /**
     * Codes of 4 and above, and negative codes, select season4.
     */
    fun getSeasonButtonId(season: Int): Int {
        return when (season) {
            0 -> R.id.season0
            1 -> R.id.season1
            2 -> R.id.season2
            3 -> R.id.season3
            else -> R.id.season4
        }
    }
}
