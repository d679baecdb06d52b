/*
 * Puts a RequestGetAtesakiListParam into the nullable params slot of a BaseRequest.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetAtesakiList(override var params: RequestGetAtesakiListParam? = null) : BaseRequest<RequestGetAtesakiListParam>()
