/*
 * Address-search API response whose inherited result holds a nullable ResponseSearchAddressResult,
 * null by default.
 */
package jp.co.telderel.pocketalice.family.data.edit_sender.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseSearchAddress (override var result: ResponseSearchAddressResult? = null) : BaseNewApiResponse<ResponseSearchAddressResult>()
