/*
 * Maps a stored byte flag to whether an update exists: 0 means no update and 1 means an update.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

/**
 * 更新する（しない）を表すenum
 */
enum class UpdateType constructor(private val value: Byte) {
    // 更新しない
    NOT_EXISTS_UPDATE(0),

    // 更新する
    EXISTS_UPDATE(1);

    companion object {
        fun of(value: Byte): UpdateType {
            // Scans the constants in declaration order and returns the first whose byte equals
            // value.
            return values().first {
                it.value == value
            } ?: throw IllegalArgumentException("Not match %s in UpdateType.".format(value))
        }
    }
}
