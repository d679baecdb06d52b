/*
 * Supplies the CheckCart method name and a parameter object, built from the three constructor
 * values, to the RequestFactory base.
 */
package jp.co.telderel.pocketalice.family.data.store.factory

import jp.co.telderel.pocketalice.family.data.RequestFactory
import jp.co.telderel.pocketalice.family.data.store.entity.RequestCheckCart
import jp.co.telderel.pocketalice.family.data.store.entity.RequestCheckCartParam

/**
 * noMeisai defaults to an empty string but also accepts null, which is passed on unchanged into
 * the parameter object.
 */
class CheckCartRequestFactory(
    private val knToken: String,
    private val cdSyohin: String,
    private val noMeisai: String? = ""
) : RequestFactory<RequestCheckCart>() {
    override fun getMethod(): String = "CheckCart"

    override fun createRequestParam(): RequestCheckCart =
        RequestCheckCart(RequestCheckCartParam(knToken, cdSyohin, noMeisai))
}
