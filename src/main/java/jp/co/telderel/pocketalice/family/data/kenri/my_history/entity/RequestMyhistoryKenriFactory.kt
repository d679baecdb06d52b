/*
 * Builds a RequestMyHistoryKenri from the token given to the constructor: createRequestParam puts
 * that token into Params, and getMethod returns the fixed method name GetMyHistoryPhotoKenri.
 */
package jp.co.telderel.pocketalice.family.data.kenri.my_history.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestMyhistoryKenriFactory(
    private val knToken: String
) : RequestFactory<RequestMyHistoryKenri>() {

    override fun createRequestParam(): RequestMyHistoryKenri {
        return RequestMyHistoryKenri(RequestMyHistoryKenri.Params(
                knToken
        ))
    }

    override fun getMethod() = "GetMyHistoryPhotoKenri"

}
