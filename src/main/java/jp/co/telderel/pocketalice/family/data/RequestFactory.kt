/*
 * Builds JSON-RPC request objects: subclasses create the parameter object and name the method,
 * then create() stamps method, id and jsonrpc onto it and returns it.
 */
package jp.co.telderel.pocketalice.family.data

abstract class RequestFactory<T : BaseRequest<*>> {

    /**
     * This runs after createRequestParam, so it overwrites any method, id or jsonrpc the subclass
     * set, and every request ends up with id 1 and version 2.0.
     */
    private fun setDefaultParams(param: T, method: String): T {
        param.method = method
        param.id = JSON_RPC_ID
        param.jsonrpc = JSON_RPC_VERSION
        return param
    }

    fun create(): T {
        return setDefaultParams(param = createRequestParam(), method = getMethod())
    }

    /**
     * create() mutates and returns this exact object, not a copy.
     */
    protected abstract fun createRequestParam(): T

    abstract fun getMethod(): String

    companion object {
        const val JSON_RPC_VERSION = "2.0"
        const val JSON_RPC_ID = 1
    }
}
