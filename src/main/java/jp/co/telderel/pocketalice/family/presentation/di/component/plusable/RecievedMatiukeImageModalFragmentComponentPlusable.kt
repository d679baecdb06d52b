/*
 * Parent-side factory for RecievedMatiukeImageModalComponent, taking the matching modal module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageModalComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule

interface RecievedMatiukeImageModalFragmentComponentPlusable {
    /**
     * Each call gives a separate child graph, and the module argument is misleadingly named as a
     * component.
     */
    fun plus(recievedMatiukeImageModalComponent: RecievedMatiukeImageModalModule): RecievedMatiukeImageModalComponent
}
