package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

/**
 * 代表ポストカード
 */
class ResponsePostcardDaihyo(override var result: ResponsePostcardDaihyoResult? = null) :
        BaseNewApiResponse<ResponsePostcardDaihyoResult?>()
