/*
 * Typed BaseRequest whose mutable params hold a RequestChangeSenderInfoParam, null unless passed.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestChangeSenderInfo(override var params: RequestChangeSenderInfoParam? = null) : BaseRequest<RequestChangeSenderInfoParam>()
