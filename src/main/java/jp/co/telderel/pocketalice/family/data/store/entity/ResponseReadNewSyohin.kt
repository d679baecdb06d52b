/*
 * Binds BaseNewApiResponse to a String result that stays null until assigned.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiResponse

class ResponseReadNewSyohin(override var result: String? = null): BaseNewApiResponse<String>()
