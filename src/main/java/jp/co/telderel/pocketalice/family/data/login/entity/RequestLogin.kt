/*
 * Binds BaseRequest to RequestLoginParam, with mutable params that default to null.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestLogin(override var params: RequestLoginParam? = null) : BaseRequest<RequestLoginParam>()
