package jp.co.telderel.pocketalice.family.common

import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator

/**
 * 新着商品かを判定する: the yyyyMMdd start date lies within the last specifiedNumberOfDays days,
 * today included. An item without a start date is not new.
 */
fun isNewItem(ymYukouStart: String?, specifiedNumberOfDays: Int): Boolean =
    ymYukouStart != null &&
        StringDateCalculator("yyyyMMddHHmmss").isInRangeOfDays(ymYukouStart + "000000", specifiedNumberOfDays)
