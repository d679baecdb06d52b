/*
 * Holds a fixed lookup table that pairs single-character strings with a rotation angle and an x/y
 * offset, plus a smaller list used to test for a few punctuation marks. Callers pass one character
 * as a String to getSetting, which scans the table in order and returns the matching entry or
 * null. isPunctuationMark checks its own four-item list and never consults the table. Both arrays
 * live in the companion object, so every caller reads the same data.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

// Rotation and position offset applied to a character when it is laid out vertically.
class CharSetting(charcter: String, angle: Float, x: Float, y: Float) {
    /**
     * The string this entry matches. getSetting compares it with the whole query string using ==,
     * so it never matches a prefix or one character inside a longer string.
     */
    val charcter: String = charcter
    /**
     * In the table this is always 0, +90 or -90, and only the long vowel mark uses -90.
     */
    val angle: Float = angle
    /**
     * Horizontal offset. Across the table the values stay between -1.0 and 0.9, with small kana at
     * 0.1 and Latin letters at -0.4.
     */
    val x: Float = x
    /**
     * Vertical offset. Table values run from -1.0 (the two voicing marks) up to 0.9 (the long
     * vowel mark).
     */
    val y: Float = y

    /**
     * The entries are built once per class load and shared by every lookup.
     */
    companion object {
        /**
         * Returns the first entry whose string equals the argument, or null when nothing matches,
         * so characters not listed, such as most kana or kanji, get no setting from here.
         */
        fun getSetting(character: String) : CharSetting? {
            (0 until settings.size).forEach {
                // Order matters: if two entries held the same string, the earlier one would always
                // win and the later one would never be returned. For example, getSetting("」")
                // passes the first five entries and returns the sixth, with angle 90, x -0.7 and y
                // 0.0.
                if(settings[it].charcter == character)
                {
                    // forEach is inline, so this return leaves getSetting itself, not just the
                    // lambda, and the scan stops at the first hit.
                    return settings[it]
                }
            }
            // Reached only after every entry fails, e.g. getSetting("あ") or a string longer than
            // one listed character.
            return null
        }

        /**
         * True only for the four marks in PUNCTUATION_MARK. Other marks listed in settings, such
         * as the fullwidth comma or the double corner brackets, return false here.
         */
        fun isPunctuationMark(s: String) : Boolean {
            // Uses exact string equality, so "。" matches but "．" does not.
            return PUNCTUATION_MARK.any { it == s }
        }

        /**
         * Kept apart from settings, so adding a row to settings does not change isPunctuationMark,
         * and the reverse also holds.
         */
        private val PUNCTUATION_MARK = arrayOf("、","。","「","」")
        /**
         * Rows are grouped: fullwidth marks and brackets first, then halfwidth symbols, small
         * kana, the long vowel mark and Latin letters. A final row has an empty string, which an
         * empty query returns. All Latin letters share +90, -0.4 and -0.1, the same values as
         * halfwidth symbols such as ":" and "=".
         */
        val settings = arrayOf(
                CharSetting("、",0f, 0.7f,-0.6f),
                CharSetting("。",0f, 0.7f,-0.6f),
                CharSetting("，",0f, 0.7f,-0.6f),
                CharSetting("．",0f, 0.7f,-0.6f),
                CharSetting("「" , +90f,-1f, -0.3f),
                CharSetting("」" , +90f,-0.7f, 0.0f),
                CharSetting("『" , +90f,-1f, -0.3f),
                CharSetting("』" , +90f,-0.7f, 0.0f),
                CharSetting("（" , +90f,-0.8f, -0.13f),
                CharSetting("）" , +90f,-0.8f, -0.13f),
                CharSetting("【" , +90f,-0.8f, -0.13f),
                CharSetting("】" , +90f,-0.8f, -0.13f),
                CharSetting("［" , +90f,-0.8f, -0.13f),
                CharSetting("］" , +90f,-0.8f, -0.13f),
                CharSetting("〔" , +90f,-0.8f, -0.13f),
                CharSetting("〕" , +90f,-0.8f, -0.13f),
                CharSetting("〈" , +90f,-0.8f, -0.13f),
                CharSetting("〉" , +90f,-0.8f, -0.13f),
                CharSetting("《" , +90f,-0.8f, -0.13f),
                CharSetting("》" , +90f,-0.8f, -0.13f),
                CharSetting("＜" ,   0f,-0.8f, -0.13f),
                CharSetting("＞" ,   0f,-0.8f, -0.13f),
                CharSetting("：" ,   0f,-0.8f, -0.1f),
                CharSetting("；" ,   0f, 0.8f, -0.1f),
                CharSetting("／" ,   0f,-0.9f, -0.1f),
                CharSetting("｜" , +90f,-0.8f, -0.1f),
                CharSetting("＝" , +90f,-0.8f, -0.1f),
                CharSetting("÷" , +90f,-0.8f, -0.1f),
                CharSetting("“" , +0f,-0f, 0.6f),
                CharSetting("”" , +0f,-0f, 0.1f),
                CharSetting("゛" , +0f, 0.9f,-1.0f),
                CharSetting("゜" , +0f, 0.9f,-1.0f),
                CharSetting("～" , +90f,-0.8f, -0.1f),
                CharSetting("〜" , +90f,-0.8f, -0.1f),
                CharSetting("─" , +90f,-0.8f, -0.1f),
                CharSetting("—" , +90f,-0.8f, -0.1f),
                CharSetting("―" , +90f,-0.8f, -0.1f),
                CharSetting("－" , +90f,-0.8f, -0.1f),
                CharSetting("＿" , +90f,-0.8f, -0.1f),
                CharSetting("｛" , +90f,-0.8f, -0.1f),
                CharSetting("｝" , +90f,-0.8f, -0.1f),
                CharSetting("\u2015" , +90f,-0.8f, -0.1f),
                CharSetting("−" , +90f,-0.8f, -0.1f),
                CharSetting(".", 0f, 0.7f,-0.6f),
                CharSetting(",", 0f, 0.7f,-0.6f),
                CharSetting("(" , +90f, -0.3f,-0.15f),
                CharSetting(")" , +90f,-0.3f, -0.15f),
                CharSetting("[" , +90f,-0.3f, -0.13f),
                CharSetting("]" , +90f,-0.3f, -0.13f),
                CharSetting("{" , +90f,-0.3f, -0.13f),
                CharSetting("}" , +90f,-0.3f, -0.13f),
                CharSetting(":" , +90f,-0.4f, -0.1f),
                CharSetting(";" , +90f,-0.4f, -0.1f),
                CharSetting("~" , +90f,-0.4f, -0.1f),
                CharSetting("|" , +90f,-0.4f, -0.1f),
                CharSetting("/" , +90f,-0.4f, -0.1f),
                CharSetting("…" , +90f,-0.8f, -0.1f),
                CharSetting("=" , +90f,-0.4f, -0.1f),
                CharSetting("-" , +90f,-0.4f, -0.1f),
                CharSetting("ぁ", +0f, 0.1f, -0.1f),
                CharSetting("ぃ", +0f, 0.1f, -0.1f),
                CharSetting("ぅ", +0f, 0.1f, -0.1f),
                CharSetting("ぇ", +0f, 0.1f, -0.1f),
                CharSetting("ぉ", +0f, 0.1f, -0.1f),
                CharSetting("っ", +0f, 0.1f, -0.1f),
                CharSetting("ゃ", +0f, 0.1f, -0.1f),
                CharSetting("ゅ", +0f, 0.1f, -0.1f),
                CharSetting("ょ", +0f, 0.1f, -0.1f),
                CharSetting("ァ", +0f, 0.1f, -0.1f),
                CharSetting("ィ", +0f, 0.1f, -0.1f),
                CharSetting("ゥ", +0f, 0.1f, -0.1f),
                CharSetting("ェ", +0f, 0.1f, -0.1f),
                CharSetting("ォ", +0f, 0.1f, -0.1f),
                CharSetting("ッ", +0f, 0.1f, -0.1f),
                CharSetting("ャ", +0f, 0.1f, -0.1f),
                CharSetting("ュ", +0f, 0.1f, -0.1f),
                CharSetting("ョ", +0f, 0.1f, -0.1f),

                CharSetting("ー", -90f, -0.05f, 0.9f),
                CharSetting("a", +90f, -0.4f, -0.1f),
                CharSetting("b", +90f, -0.4f, -0.1f),
                CharSetting("c", +90f, -0.4f, -0.1f),
                CharSetting("d", +90f, -0.4f, -0.1f),
                CharSetting("e", +90f, -0.4f, -0.1f),
                CharSetting("f", +90f, -0.4f, -0.1f),
                CharSetting("g", +90f, -0.4f, -0.1f),
                CharSetting("h", +90f, -0.4f, -0.1f),
                CharSetting("i", +90f, -0.4f, -0.1f),
                CharSetting("j", +90f, -0.4f, -0.1f),
                CharSetting("k", +90f, -0.4f, -0.1f),
                CharSetting("l", +90f, -0.4f, -0.1f),
                CharSetting("m", +90f, -0.4f, -0.1f),
                CharSetting("n", +90f, -0.4f, -0.1f),
                CharSetting("o", +90f, -0.4f, -0.1f),
                CharSetting("p", +90f, -0.4f, -0.1f),
                CharSetting("q", +90f, -0.4f, -0.1f),
                CharSetting("r", +90f, -0.4f, -0.1f),
                CharSetting("s", +90f, -0.4f, -0.1f),
                CharSetting("t", +90f, -0.4f, -0.1f),
                CharSetting("u", +90f, -0.4f, -0.1f),
                CharSetting("v", +90f, -0.4f, -0.1f),
                CharSetting("w", +90f, -0.4f, -0.1f),
                CharSetting("x", +90f, -0.4f, -0.1f),
                CharSetting("y", +90f, -0.4f, -0.1f),
                CharSetting("z", +90f, -0.4f, -0.1f),
                CharSetting("A", +90f, -0.4f, -0.1f),
                CharSetting("B", +90f, -0.4f, -0.1f),
                CharSetting("C", +90f, -0.4f, -0.1f),
                CharSetting("D", +90f, -0.4f, -0.1f),
                CharSetting("E", +90f, -0.4f, -0.1f),
                CharSetting("F", +90f, -0.4f, -0.1f),
                CharSetting("G", +90f, -0.4f, -0.1f),
                CharSetting("H", +90f, -0.4f, -0.1f),
                CharSetting("I", +90f, -0.4f, -0.1f),
                CharSetting("J", +90f, -0.4f, -0.1f),
                CharSetting("K", +90f, -0.4f, -0.1f),
                CharSetting("L", +90f, -0.4f, -0.1f),
                CharSetting("M", +90f, -0.4f, -0.1f),
                CharSetting("N", +90f, -0.4f, -0.1f),
                CharSetting("O", +90f, -0.4f, -0.1f),
                CharSetting("P", +90f, -0.4f, -0.1f),
                CharSetting("Q", +90f, -0.4f, -0.1f),
                CharSetting("R", +90f, -0.4f, -0.1f),
                CharSetting("S", +90f, -0.4f, -0.1f),
                CharSetting("T", +90f, -0.4f, -0.1f),
                CharSetting("U", +90f, -0.4f, -0.1f),
                CharSetting("V", +90f, -0.4f, -0.1f),
                CharSetting("W", +90f, -0.4f, -0.1f),
                CharSetting("X", +90f, -0.4f, -0.1f),
                CharSetting("Y", +90f, -0.4f, -0.1f),
                CharSetting("Z", +90f, -0.4f, -0.1f),
                CharSetting("", +90f, +0.0f, -0.1f)
        )

    }
}
