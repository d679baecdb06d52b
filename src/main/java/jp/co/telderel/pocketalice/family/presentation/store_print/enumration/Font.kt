/*
 * Enumerates four fonts keyed by integer raw values and lets callers look one up by value or load
 * its typeface from the app assets.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print.enumration

import android.content.Context
import android.graphics.Typeface

enum class Font(val rawValue: Int) {
    Kaisyo(4),
    CircleGothic(3),
    Minchou(2),
    Gothic(1);

    companion object {
        /**
         * Matches on rawValue rather than ordinal, so of(3) returns CircleGothic, while of(0) or
         * of(5) throws IllegalArgumentException.
         */
        fun of(value: Int) = values().firstOrNull { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")

        // どのフォントでも同じ書体を返す
        fun Font.getFontTypeFace(context: Context): Typeface {
            return Typeface.createFromAsset(context.assets, "fonts/HGHeiseiMarugothictaiW4.ttf")
        }
    }
}
