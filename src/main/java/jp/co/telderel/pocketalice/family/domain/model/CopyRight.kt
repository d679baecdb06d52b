package jp.co.telderel.pocketalice.family.domain.model

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

class CopyRight(val value: CopyRightType) {
    companion object {
        fun from(value: Int): CopyRight? {
            val typeValue = CopyRightType.of(value)
            if (typeValue == CopyRightType.NOTHING) {
                return null
            }
            return CopyRight(typeValue)
        }
    }

    fun getImageResource(res: Resources, packageName: String): Drawable? {
        return ResourcesCompat.getDrawable(
            res,
            res.getIdentifier("copyright_${value.value}", "drawable", packageName),
            null
        )
    }

    enum class CopyRightType(val value: Int) {
        NOTHING(0),
        DISNEY(1),
        DISNEY_BASE(2),
        SANRIO(3),
        DISNEY_PIXER(4),
        MERCIS(5),
        KINPRO(6),
        MARVEL(7),
        NINTENDO(8),
        POKEMON(9),
        BANDAI(10);

        companion object {
            /**
             * Matches on the stored code, not the ordinal.
             */
            fun of(value: Int) =
                values().find { it.value == value }
                    ?: throw IllegalArgumentException()
        }
    }
}
