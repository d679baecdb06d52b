package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * お友達紹介情報の登録状態を更新する Response
 */
class ResponseUpdateInvitationState(override var result: String? = null) : BaseNewApiResponse<String>()
