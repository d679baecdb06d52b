/*
 * Carries calendar pattern entries as a list-typed BaseNewApiResponse result, which is null by
 * default.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseGetCalendarPattern(
    override var result: List<ResponseGetCalendarPatternResult>? = null
) : BaseNewApiResponse<List<ResponseGetCalendarPatternResult>>() {

}
