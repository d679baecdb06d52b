/*
 * Holds a maintenance window and compares it with the clock each time a flag is read, so results
 * change over time. The factories parse start and end strings from two response types with a
 * yyyyMMddHHmm formatter and set the display start to DateUtil.maxDate().
 */
package jp.co.telderel.pocketalice.family.domain.model.maintenance.maintenance_by_period

import android.text.TextUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import jp.co.telderel.pocketalice.family.data.systemdata.ResponseMaintenance

/**
 * メンテナンス予定.
 */
data class Period(
        /** 表示開始時間 */
        private val displayStartTime: Date,
        /** メンテナンス開始時間 */
        val startTime: Date,
        /** メンテナンス終了時間 */
        val endTime: Date,
) {
    /** メンテナンス情報の表示時間内ならtrue. */
    val canDisplayNotice: Boolean
        get() {
            val currentTime = Date()

            // Both comparisons are strict, so at exactly displayStartTime or endTime the notice is
            // not shown.
            return this.displayStartTime.before(currentTime)
                    && this.endTime.after(currentTime)
        }

    /** 現在、メンテナンス時間内かどうかを返します. */
    val isMaintenanceNow: Boolean
        get() {
            val currentTime = Date()
            // True only strictly between start and end; a period whose startTime equals its
            // endTime never counts as ongoing.
            return this.startTime.before(currentTime)
                    && this.endTime.after(currentTime)
        }

    companion object {

        @Throws(ParseException::class)
        fun of(result: ResponseMaintenance.Result): Period {
            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmm")
            return of(result.start, result.end, sdf)
        }

        @Throws(ParseException::class)
        fun of(result: ResponseMemberAddition.Result): Period {
            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMddHHmm")
            return of(result.maintenance_start, result.maintenance_end, sdf)
        }

        /**
         * sdf.parse throws ParseException when a non-empty string does not match the formatter's
         * pattern.
         */
        @Throws(ParseException::class)
        fun of(from: String?, to: String?, sdf: SimpleDateFormat): Period = when {
            // TextUtils.isEmpty treats null and "" alike; either missing bound gives three equal
            // times, so both flags stay false, since no moment is strictly after and before one
            // date.
            TextUtils.isEmpty(from) || TextUtils.isEmpty(to) ->
                Period(DateUtil.maxDate(), DateUtil.maxDate(), DateUtil.maxDate())

            else -> Period(
                    DateUtil.maxDate(),
                    sdf.parse(from),
                    sdf.parse(to),
            )
        }
    }
}
