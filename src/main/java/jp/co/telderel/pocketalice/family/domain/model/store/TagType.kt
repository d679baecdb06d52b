/*
 * Maps integer codes to tag types and back.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

enum class TagType(private val value: Int) {
    POSTCARD(1),
    ITEM(2);

    companion object {

        /**
         * An unknown code, such as 3, throws IllegalArgumentException instead of returning null.
         */
        fun of(value: Int) = values().firstOrNull { it.getValue() == value }
                ?: throw IllegalArgumentException("Not match %s in TagType.".format(value))
    }

    fun getValue() = this.value
}
