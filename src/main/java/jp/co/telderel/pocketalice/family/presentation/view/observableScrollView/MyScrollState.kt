/*
 * The two decisions the callbacks send: show the bars or hide them.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

enum class MyScrollState {
    MEET_VISIBLE_BAR_REQUIREMENTS, MEET_INVISIBLE_BAR_REQUIREMENTS,
}
