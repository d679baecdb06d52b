/*
 * Response wrapper whose result defaults to an empty ResponseNewsUnReadListResult instead of null.
 */
package jp.co.telderel.pocketalice.family.data.information.entitiy

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseNewsUnReadList(override var result: ResponseNewsUnReadListResult = ResponseNewsUnReadListResult()) : BaseNewApiResponse<ResponseNewsUnReadListResult>()
