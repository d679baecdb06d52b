/*
 * Uses the WCAG-style relative luminance of a text colour to decide whether a white or a black
 * background gives more contrast.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.domain.model.value.Color
import kotlin.math.pow

data class SenderTextColor(
    val value: String
) {
    fun shouldBeWhiteBackgroundColor(): Boolean {
        // 白背景と黒背景それぞれに対するコントラスト比を比較する
        val color: Color = Color.parseFrom(value)

        var l = 0.0
        run {
            fun mapper(v: Long): Double {
                val c = v / 255.0
                return if (c <= 0.03928) {
                    c / 12.92
                } else {
                    ((c + 0.055) / 1.055).pow(2.4)
                }
            }
            l = 0.2126 * mapper(color.red) + 0.7152 * mapper(color.green) + 0.0722 * mapper(color.blue)
        }
        val l1 = l + 0.05

        // Contrast with white is 1.05/l1 and with black is l1/0.05; pure black text gives l1 0.05,
        // so 21 > 1 and the result is true.
        return (1.05 / l1) > (l1 / 0.05)
    }
}
