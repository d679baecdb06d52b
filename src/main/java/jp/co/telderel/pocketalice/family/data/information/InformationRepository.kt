/*
 * Declares the unread-news fetch as a Single that emits one response or an error.
 */
package jp.co.telderel.pocketalice.family.data.information

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.information.entitiy.ResponseNewsUnReadList

interface InformationRepository {
    /**
     * The number of news items the member has not read yet, in the result's count.
     */
    fun getNewsUnReadList(): Single<ResponseNewsUnReadList>
}
