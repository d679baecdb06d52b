/*
 * Typed BaseRequest whose mutable params hold a RequestCheckCartParam, null unless passed.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestCheckCart(override var params: RequestCheckCartParam? = null) : BaseRequest<RequestCheckCartParam>()
