/*
 * Binds BaseRequest to RequestRegisterESmileKaiinParam, with mutable params that default to null.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestRegisterESmileKaiin(override var params: RequestRegisterESmileKaiinParam? = null)
    : BaseRequest<RequestRegisterESmileKaiinParam>()
