/*
 * Request wrapper typing BaseRequest's params as RequestGuestLoginParam; params starts null unless
 * passed in.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

class RequestGuestLogin(override var params: RequestGuestLoginParam? = null) : BaseRequest<RequestGuestLoginParam>()
