/*
 * Register response whose result payload is a nullable string, defaulting to null.
 */
package jp.co.telderel.pocketalice.family.data.announce.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiHaveHeaderName

class ResponseAnnounceRegister(
    override var result: String? = null
) : BaseNewApiHaveHeaderName<String>()
