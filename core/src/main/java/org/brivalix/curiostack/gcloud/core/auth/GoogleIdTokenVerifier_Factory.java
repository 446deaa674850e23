/*
 * Builds GoogleIdTokenVerifier instances: get() resolves a GooglePublicKeysManager and then a
 * Clock from the stored providers and passes both to newInstance. The key manager is itself built
 * from a WebClient and a Clock, as in GooglePublicKeysManager_Factory.
 */
package org.brivalix.curiostack.gcloud.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.time.Clock;

import javax.inject.Provider;

/**
 * The verifier needs both the public keys and a clock, the clock for checking token time claims
 * against the current instant.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GoogleIdTokenVerifier_Factory implements Factory<GoogleIdTokenVerifier> {
  private final Provider<GooglePublicKeysManager> publicKeysManagerProvider;

  private final Provider<Clock> clockProvider;

  public GoogleIdTokenVerifier_Factory(
      Provider<GooglePublicKeysManager> publicKeysManagerProvider,
      Provider<Clock> clockProvider) {
    this.publicKeysManagerProvider = publicKeysManagerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public GoogleIdTokenVerifier get() {
    return newInstance(publicKeysManagerProvider.get(), clockProvider.get());
  }

  public static GoogleIdTokenVerifier_Factory create(
      Provider<GooglePublicKeysManager> publicKeysManagerProvider,
      Provider<Clock> clockProvider) {
    return new GoogleIdTokenVerifier_Factory(publicKeysManagerProvider, clockProvider);
  }

  /**
   * Because newInstance takes plain values, callers can supply a fixed Clock to control the time
   * checks without going through providers.
   */
  public static GoogleIdTokenVerifier newInstance(
      GooglePublicKeysManager publicKeysManager, Clock clock) {
    return new GoogleIdTokenVerifier(publicKeysManager, clock);
  }
}
