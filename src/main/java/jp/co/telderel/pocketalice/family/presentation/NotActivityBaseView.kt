package jp.co.telderel.pocketalice.family.presentation

/**
 * NotActivityBaseView
 * 基底interface
 * @param T 対となるpresenterのbase interface (T: NotActivityBasePresenter)
 */
interface NotActivityBaseView<T: NotActivityBasePresenter> {
    /**
     * T is invariant here, unlike BaseView, which takes its presenter contravariantly.
     */
    fun setPresenter(presenter: T)
}
