/*
 * Query parameter names for deep links. Several constants share one string: "cd", "coupon" and
 * "page" each serve more than one screen. The screen decides which constant it reads.
 */
package jp.co.telderel.pocketalice.family.common

/**
 * DeepLinkのクエリパラメータ名
 */
object DeepLinkParams {
    const val INVITATION_CD = "cd_invitation"
    const val SMILE_TYPE = "type"
    const val SMILE_TYPE_VALUE_A = "A"
    const val VIEW_HOME_PAGE = "page"
    const val TOP_MESSAGE = "message"
    const val POST_CART_LIST_CD = "cd"
    const val POST_CART_LIST_COUPON = "coupon"
    const val ITEM_LIST_CD = "cd"
    const val ITEM_LIST_BUNRUI = "bunrui"
    const val ITEM_LIST_COUPON = "coupon"
    const val VIEW_PAGE = "page"
    const val TAG_CATEGORY_ID = "tag"
    const val CATEGORY_ID = "id"
    const val POST_CARD_DETAIL_CD = "cd"
    const val POST_CARD_DETAIL_COUPON = "coupon"
    const val ITEM_DETAIL_CD = "cd"
    const val ITEM_DETAIL_COUPON = "coupon"
}
