/*
 * Puts a RequestGetCartInfoParam into the nullable params slot of a BaseRequest.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetCartInfo(override var params: RequestGetCartInfoParam? = null) : BaseRequest<RequestGetCartInfoParam>()
