package jp.co.telderel.pocketalice.family.presentation

/**
 * BaseView
 *
 * view の基底interface
 *
 * @param T presenterの基底interface（BasePresenter）
 */
interface BaseView<in T: BasePresenter> {
    /**
     * T is contravariant, so a view typed for a supertype presenter also accepts subtype
     * presenters.
     */
    fun setPresenter(presenter: T)
}
