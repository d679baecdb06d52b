/*
 * Parent factory that turns a RecievedMatiukeImageModule into its child component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule

interface RecievedMatiukeImageFragmentComponentPlusable {
    /**
     * The parameter is named as a component but receives the module.
     */
    fun plus(recievedMatiukeImageModalComponent: RecievedMatiukeImageModule): RecievedMatiukeImageComponent
}
