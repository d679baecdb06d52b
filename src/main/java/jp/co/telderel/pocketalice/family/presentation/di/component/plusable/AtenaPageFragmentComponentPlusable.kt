/*
 * Lets a parent component create the AtenaPageFragmentComponent child from a module that wraps one
 * fragment.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component.plusable

import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AtenaPageFragmentComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule

interface AtenaPageFragmentComponentPlusable {
    /**
     * Each call builds a new child, so scoped presenters are shared only within that call's
     * result.
     */
    fun plus(atenaPageFragmentModule: AtenaPageFragmentModule): AtenaPageFragmentComponent
}
