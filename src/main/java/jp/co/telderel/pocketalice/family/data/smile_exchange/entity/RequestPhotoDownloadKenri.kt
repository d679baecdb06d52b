/*
 * Request whose only parameter is the token, carried in BaseRequest's generic params slot.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

/**
 * params is nullable, so this can be built without Params.
 */
data class RequestPhotoDownloadKenri(
        override var params: Params?
): BaseRequest<RequestPhotoDownloadKenri.Params>() {
    data class Params(
            /**
             * アプリデータ管理APIで管理している Key
             */
            val kn_token: String?
    )
}
