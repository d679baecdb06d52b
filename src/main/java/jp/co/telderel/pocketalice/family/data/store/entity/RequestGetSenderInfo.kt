/*
 * Puts a RequestGetSenderInfoParam into the nullable params slot of a BaseRequest.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetSenderInfo(override var params: RequestGetSenderInfoParam? = null) : BaseRequest<RequestGetSenderInfoParam>()
