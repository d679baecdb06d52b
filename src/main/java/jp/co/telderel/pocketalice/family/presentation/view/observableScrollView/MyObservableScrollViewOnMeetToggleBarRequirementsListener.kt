/*
 * A function type that receives each bar show or hide decision.
 */
package jp.co.telderel.pocketalice.family.presentation.view.observableScrollView

interface MyObservableScrollViewOnMeetToggleBarRequirementsListener :
    (MyScrollState) -> Unit
