/*
 * Start/stop lifecycle contract for presenters that aren't tied to activities.
 */
package jp.co.telderel.pocketalice.family.presentation

interface NotActivityBasePresenter {

    fun start()

    fun stop()

}
