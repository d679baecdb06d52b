/*
 * Maps the integers 0 to 4 to the five OrderedFlag constants; of searches values() in turn, so
 * of(4) gives ESMILE_DOWNLOAD, while 5 or -1 throws IllegalArgumentException naming the enum.
 */
package jp.co.telderel.pocketalice.family.domain.model.satueiInfo

enum class OrderedFlag(val value: Int) {
    NONE(0),
    ESMILE_CD(1),
    SELF(2),
    OTHER(3),
    ESMILE_DOWNLOAD(4);

    companion object {
        fun of(value: Int): OrderedFlag {
            return values().firstOrNull {
                it.value == value
            } ?: throw IllegalArgumentException(
                    "Not found enum ${OrderedFlag::class.java.simpleName}.value: $value"
            )
        }
    }
}
