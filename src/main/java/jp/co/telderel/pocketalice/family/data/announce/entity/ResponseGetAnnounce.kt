/*
 * Announcement list response whose nullable result wraps the list, defaulting to null.
 */
package jp.co.telderel.pocketalice.family.data.announce.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

data class ResponseGetAnnounce(
    override var result: Result? = null
) : BaseNewApiHaveHeaderName<Result>()
