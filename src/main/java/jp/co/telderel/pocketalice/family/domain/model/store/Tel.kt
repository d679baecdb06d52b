/*
 * Holds a phone number as three parts plus a print type. ofStringWithHyphen parses hyphenated text
 * into the parts, and toApiString joins them back with the same hyphen. empty() builds a number
 * marked not to print.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

class Tel
@Throws(IllegalArgumentException::class)
constructor(val prefix: String,
            val middle: String,
            val suffix: String,
            val type: Type = Type.TEL) {

    companion object {

        fun ofStringWithHyphen(value: String,
                               typeId: Int = Type.TEL.id): Tel {
            if (value.isBlank()) {
                // Blank input gives empty parts with the default type TEL, unlike empty(), which
                // uses NOT_PRINT.
                return Tel("", "", "")
            }
            val splitValue = value.split(Tel.DELIMITER)
            // The text needs exactly two hyphens: "03-1234-5678" splits into three parts, while
            // "0312345678" gives one part and throws.
            if (splitValue.size != 3) {
                throw IllegalArgumentException()
            }
            return Tel(
                    splitValue[0],
                    splitValue[1],
                    splitValue[2],
                    type = Type.of(typeId))
        }

        fun empty() = Tel("", "", "", Type.NOT_PRINT)

        private const val DELIMITER = "-"

        enum class Type(val id: Int) {
            NOT_PRINT(0),
            TEL(1),
            TEL_FAX(2),
            MOBILE_PHONE(3);

            fun isNotPrint() = this == NOT_PRINT

            companion object {

                @Throws(IllegalArgumentException::class)
                fun of(id: Int): Type = values().firstOrNull { it.id == id }
                        ?: throw IllegalArgumentException()
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun toApiString(): String? {
        // When all parts are blank, as after empty(), this returns null rather than "--".
        if (prefix.isBlank() && middle.isBlank() && suffix.isBlank()) {
            return null
        }
        return "$prefix$DELIMITER$middle$DELIMITER$suffix"
    }
}
