/*
 * Wraps a single nullable kn_token as the params of a BaseRequest for the photo download kenri
 * call.
 */
package jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity

import jp.co.telderel.pocketalice.family.data.BaseRequest

data class RequestPhotoDownloadKenri(
        override var params: Params? = null
) : BaseRequest<RequestPhotoDownloadKenri.Params>() {
    data class Params(
            val kn_token: String?
    )
}
