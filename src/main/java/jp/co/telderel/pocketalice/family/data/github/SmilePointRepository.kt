/*
 * Contract for reading smile points through two getSmilePoint overloads: one takes a bare kn_token
 * string, the other a RequestSmilePoint, and both yield ResponseSmilePoint.Result.
 */
package jp.co.telderel.pocketalice.family.data.github

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestSmilePoint
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseSmilePoint

interface SmilePointRepository {
    fun getSmilePoint( kn_token: String): Single<ResponseSmilePoint.Result>
    fun getSmilePoint(requestParamsPoint:RequestSmilePoint):Single<ResponseSmilePoint.Result>
}
