/*
 * Builds a RequestPhotoDownloadKenri whose params hold the token given to the constructor, and
 * reports GetPhotoDownloadKenri as the method name through getMethod.
 */
package jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestPhotoDownloadKenriFactory(private val knToken: String) : RequestFactory<RequestPhotoDownloadKenri>() {

    /**
     * Each call returns a new request object, and its params are never null because the token is
     * always wrapped.
     */
    override fun createRequestParam(): RequestPhotoDownloadKenri {
        return RequestPhotoDownloadKenri(
                RequestPhotoDownloadKenri.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String = "GetPhotoDownloadKenri"
}
