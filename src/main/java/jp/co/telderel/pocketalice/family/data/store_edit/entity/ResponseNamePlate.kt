/*
 * Specializes BaseNewApiResponse so its result is a ResponseItemPlateResult; the result stays null
 * until assigned.
 */
package jp.co.telderel.pocketalice.family.data.store_edit.entity

import androidx.annotation.Keep
import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

@Keep
class ResponseNamePlate(
    override var result: ResponseItemPlateResult? = null
): BaseNewApiResponse<ResponseItemPlateResult>()
