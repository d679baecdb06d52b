/*
 * Declares how member-addition data is fetched for a given KbHyojiTenpo, as a one-shot RxJava
 * Single of the unwrapped result.
 */
package jp.co.telderel.pocketalice.family.data.member_addition

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo

interface MemberAdditionRepository {

    fun getMemberAddition(kbHyojiTenpo: KbHyojiTenpo): Single<ResponseMemberAddition.Result>

}
