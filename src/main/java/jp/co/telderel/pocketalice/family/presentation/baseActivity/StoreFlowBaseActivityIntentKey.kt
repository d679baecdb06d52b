package jp.co.telderel.pocketalice.family.presentation.baseActivity

/**
 * ストアフロー作成画面遷移のIntent用Key
 */
enum class StoreFlowBaseActivityIntentKey {
    /** Value: Boolean */
    IS_STORE_FLOW_ACTIVITY
}
