/*
 * Request wrapper typing BaseRequest's params as RequestGetMailAddressParam; params defaults to
 * null and stays mutable.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGetMailAddress(
    override var params: RequestGetMailAddressParam? = null
) : BaseRequest<RequestGetMailAddressParam>()
