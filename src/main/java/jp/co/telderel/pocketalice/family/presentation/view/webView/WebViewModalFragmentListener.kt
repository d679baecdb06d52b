/*
 * Host activity contract supplying the AppComponent and an Activity supplier, both handed to the
 * modal's web view client.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.app.Activity

import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent

interface WebViewModalFragmentListener {
    val appComponent: AppComponent
    val activity: () -> Activity
}
