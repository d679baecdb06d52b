/*
 * Supplies the GetAtesakiList method name and a parameter object to the RequestFactory base; only
 * the token varies from one instance to another.
 */
package jp.co.telderel.pocketalice.family.data.store.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.store.entity.ParameterConstants
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetAtesakiList
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetAtesakiListParam

class GetAtesakiListRequestFactory(private val knToken: String) : RequestFactory<RequestGetAtesakiList>() {
    override fun getMethod(): String = "GetAtesakiList"

    /**
     * Page and count always come from the ParameterConstants defaults, so every instance asks for
     * the same page and size for its token.
     */
    override fun createRequestParam(): RequestGetAtesakiList =
        RequestGetAtesakiList(RequestGetAtesakiListParam(knToken, ParameterConstants.GET_ATESAKI_LIST_DEFAULT_PAGE, ParameterConstants.GET_ATESAKI_LIST_DEFAULT_COUNT))
}
