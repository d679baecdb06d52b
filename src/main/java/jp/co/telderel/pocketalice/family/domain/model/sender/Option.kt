/*
 * Maps the codes "0", "1" and "2" to input levels; getTypeValidate returns NO_INPUT for null or
 * unknown codes.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

enum class Option(val value: String) {
    NO_INPUT("0"),
    OPTION("1"),
    REQUIRE("2");

    companion object {
        fun getTypeValidate(type: String?): Option {
            return values().firstOrNull {
                it.value == type
            } ?: NO_INPUT
        }
    }
}
