/*
 * Contract for fetching smile point history: one RequestSmileHistory in, one
 * ResponseSmileHistory.Result out as a Single.
 */
package jp.co.telderel.pocketalice.family.data.github

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmileHistory
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmileHistory

interface SmileHistoryRepository {
    fun getSmilePointHistory(requestParamsHistory:RequestSmileHistory):Single<ResponseSmileHistory.Result>
}
