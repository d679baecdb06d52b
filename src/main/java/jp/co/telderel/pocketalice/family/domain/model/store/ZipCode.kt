/*
 * Holds a postal code as prefix and suffix parts. from splits hyphenated text into the two parts,
 * and toString joins them again. validate returns Japanese error messages, and the list is empty
 * when the code is valid or both parts are blank.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

class ZipCode(val prefix: String, val suffix: String) {

    @Throws(IllegalArgumentException::class)
    fun toStringWithoutDelimiter(): String = "$prefix$suffix"

    fun validate(itemName: String): List<String> {
        val errorMessages = mutableListOf<String>()
        if (prefix.isBlank() && suffix.isBlank()) {
            return errorMessages
        }
        // Both branches add the same message, so the list never holds more than one entry;
        // "123-456" passes the digit test but fails the 3-plus-4 length rule.
        if (!prefix.matches(Regex("[0-9]+")) || !suffix.matches(Regex("[0-9]+"))) {
            //前半、後半それぞれバラバラにエラーにせず、一括で数値判定とします
            errorMessages.add("正しい郵便番号を入力してください。")
        } else if (prefix.length != 3 || suffix.length != 4) {
            errorMessages.add("正しい郵便番号を入力してください。")
        }
        return errorMessages
    }

    companion object {

        private const val DELIMITER = "-"

        @Throws(IllegalArgumentException::class)
        fun from(from: String): ZipCode {
            return try {
                if (from.isBlank()) {
                    return ZipCode.empty()
                }
                val splitZipCodeString = from.split(DELIMITER)
                // Only the first two parts are used: "123-4567-8" keeps 123 and 4567, while
                // "1234567" has no second part and is turned into IllegalArgumentException.
                ZipCode(splitZipCodeString[0], splitZipCodeString[1])
            } catch (e: Exception) {
                when (e) {
                    is IndexOutOfBoundsException -> throw IllegalArgumentException("郵便番号の形式の文字列を渡してください。")
                    else -> throw e
                }
            }
        }

        fun empty() = ZipCode("", "")
    }

    override fun toString() = "${prefix}${DELIMITER}$suffix"
}
