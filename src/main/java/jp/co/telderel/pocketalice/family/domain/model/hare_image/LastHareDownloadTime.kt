/*
 * Wraps one download timestamp, defaulting to the current time, and converts it to and from a
 * 14-character yyyyMMddHHmmss string through one formatter shared by all instances.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import java.util.Date
import jp.co.telderel.pocketalice.family.common.date.DateUtil

/**
 * 最終HAREダウンロード時間モデル
 */
class LastHareDownloadTime private constructor(private val lastHareDownloadTime: Date) {

    constructor() : this(Date())

    override fun toString() = formatter.format(lastHareDownloadTime)

    val date
        get() = this.lastHareDownloadTime

    companion object {
        private const val FORMAT_PATTERN = "yyyyMMddHHmmss"
        private val formatter = DateUtil.getSimpleDateFormatInJapan(FORMAT_PATTERN)

        fun of(lastHareDownloadTime: Date) = LastHareDownloadTime(lastHareDownloadTime)

        /**
         * Parses the same pattern that toString writes, so a round trip keeps the time to the
         * second and drops milliseconds.
         */
        fun of(lastHareDownloadTimeString: String) = LastHareDownloadTime(formatter.parse(lastHareDownloadTimeString))
    }
}
