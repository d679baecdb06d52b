/*
 * Response for putting an opened coupon, adding no members to its base.
 */
package jp.co.telderel.pocketalice.family.data.coupon.entity

import jp.co.telderel.pocketalice.family.data.BaseNewApiUpdateResponse

class ResponsePutOpenedCoupon : BaseNewApiUpdateResponse()
