/*
 * Supplies a PocketAliceWebView with its SharedPreferencesRepository: injectMembers asks the
 * stored provider for one value and passes it to the static injectSPrefRep, which assigns the
 * view's sPrefRep field directly.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;

public final class PocketAliceWebView_MembersInjector implements MembersInjector<PocketAliceWebView> {
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  public PocketAliceWebView_MembersInjector(
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    this.sPrefRepProvider = sPrefRepProvider;
  }

  public static MembersInjector<PocketAliceWebView> create(
      Provider<SharedPreferencesRepository> sPrefRepProvider) {
    return new PocketAliceWebView_MembersInjector(sPrefRepProvider);
  }

  @Override
  public void injectMembers(PocketAliceWebView instance) {
    injectSPrefRep(instance, sPrefRepProvider.get());
  }

  public static void injectSPrefRep(
      PocketAliceWebView instance, SharedPreferencesRepository sPrefRep) {
    // The field is written directly, so sPrefRep cannot be private. Calling this again replaces
    // the earlier repository.
    instance.sPrefRep = sPrefRep;
  }
}
