/*
 * Sets the two injected fields of a DigitalNengaImageDownloadFragment, its presenter and the
 * Application, by taking one value from each stored Dagger Provider and writing it straight into
 * the fragment. injectMembers must run on a fragment before any of its code reads those fields.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DigitalNengaImageDownloadFragment_MembersInjector implements MembersInjector<DigitalNengaImageDownloadFragment> {
  /**
   * Its get() is called once per injectMembers call, so whether several fragments share one
   * presenter rests on how this provider is bound.
   */
  private final Provider<DigitalNengaImageDownloadContract.Presenter> imageDownloadPresenterProvider;

  private final Provider<Application> applicationProvider;

  public DigitalNengaImageDownloadFragment_MembersInjector(
      Provider<DigitalNengaImageDownloadContract.Presenter> imageDownloadPresenterProvider,
      Provider<Application> applicationProvider) {
    this.imageDownloadPresenterProvider = imageDownloadPresenterProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<DigitalNengaImageDownloadFragment> create(
      Provider<DigitalNengaImageDownloadContract.Presenter> imageDownloadPresenterProvider,
      Provider<Application> applicationProvider) {
    return new DigitalNengaImageDownloadFragment_MembersInjector(imageDownloadPresenterProvider, applicationProvider);
  }

  @Override
  public void injectMembers(DigitalNengaImageDownloadFragment instance) {
    // The presenter is fetched and assigned before the Application, so if the presenter provider
    // throws, the application field is left unset.
    injectImageDownloadPresenter(instance, imageDownloadPresenterProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectImageDownloadPresenter(DigitalNengaImageDownloadFragment instance,
      DigitalNengaImageDownloadContract.Presenter imageDownloadPresenter) {
    instance.imageDownloadPresenter = imageDownloadPresenter;
  }

  public static void injectApplication(DigitalNengaImageDownloadFragment instance,
      Application application) {
    instance.application = application;
  }
}
