/*
 * Request wrapper typing BaseRequest's params as RequestGetToiawaseNoParam, null until supplied.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetToiawaseNo(override var params: RequestGetToiawaseNoParam? = null) : BaseRequest<RequestGetToiawaseNoParam>()
