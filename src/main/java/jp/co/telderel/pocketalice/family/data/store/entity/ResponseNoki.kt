package jp.co.telderel.pocketalice.family.data.store.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

/**
 * 納期
 */
class ResponseNoki(override var result: String? = null): BaseNewApiHaveHeaderName<String?>()
