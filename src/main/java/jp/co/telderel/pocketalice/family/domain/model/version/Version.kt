/*
 * Parses a dotted version string into three integers and compares two versions by major, then
 * minor, then point number.
 */
package jp.co.telderel.pocketalice.family.domain.model.version

class Version(appVersion: String) {

    companion object {
        private const val MAJOR_VERSION_INDEX = 0
        private const val MINOR_VERSION_INDEX = 1
        private const val POINT_VERSION_INDEX = 2
    }

    private val majorVersion: Int
    private val minorVersion: Int
    private val pointVersion: Int

    init {
        // Every non-digit splits, so "1.2.3" gives [1, 2, 3], while "1.2.3-b" yields empty pieces
        // whose toInt throws NumberFormatException before the size check.
        val version = appVersion.split(Regex("[^0-9]")).map(String::toInt)
        if (version.size != 3) {
            throw IllegalArgumentException("バージョン形式に誤りがあります")
        }

        majorVersion = version[MAJOR_VERSION_INDEX]
        minorVersion = version[MINOR_VERSION_INDEX]
        pointVersion = version[POINT_VERSION_INDEX]
    }

    /**
     * インスタンスとして格納されているバージョンのほうが渡されたバージョンより古いかを判定
     * @param targetVersion 格納されているバージョンより新しいことを期待するバージョン
     */
    fun isOlderThan(targetVersion: Version): Boolean {
        // A difference in a higher part decides alone: 1.9.9 is older than 2.0.0.
        if (this.majorVersion < targetVersion.majorVersion) {
            return true
        } else if (this.majorVersion > targetVersion.majorVersion) {
            return false
        }

        if (this.minorVersion < targetVersion.minorVersion) {
            return true
        } else if (this.minorVersion > targetVersion.minorVersion) {
            return false
        }

        // Equal versions give false.
        return this.pointVersion < targetVersion.pointVersion
    }

}
