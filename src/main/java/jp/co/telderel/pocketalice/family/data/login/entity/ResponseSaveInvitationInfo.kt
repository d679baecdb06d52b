package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * お友達紹介情報を保存する Response
 */
class ResponseSaveInvitationInfo(override var result: String? = null) : BaseNewApiResponse<String>()
