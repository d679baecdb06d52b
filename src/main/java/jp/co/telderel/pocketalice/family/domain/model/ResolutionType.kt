/*
 * Maps image resolution levels to byte codes, HIGH as 1 and LOW as 2.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * 画像の解像度
 */
enum class ResolutionType(val value: Byte) {
    /**
     * 高解像度
     */
    HIGH(1),

    /**
     * 低解像度
     */
    LOW(2);

    companion object {
        /**
         * Finds the entry whose code equals the byte, so 2 yields LOW.
         */
        fun of(value: Byte): ResolutionType {
            return ResolutionType.values().first { it.value == value }
                ?: throw IllegalArgumentException("Not match %s in UpdateType.".format(value))
        }
    }
}
