package org.brivalix.curiostack.gcloud.core;

import org.immutables.value.Value.Immutable;
import org.immutables.value.Value.Modifiable;

/** The configuration of the Google Cloud clients, read from the {@code gcloud} subtree. */
@Immutable
@Modifiable
public interface GcloudConfig {

  /** The Google Cloud project. */
  String getProject();

  /** Whether the DNS resolver of the clients sends its queries without the EDNS option. */
  boolean getDisableEdns();

  /** The base URL of Google's APIs, {@code https://www.googleapis.com/} by default. */
  String getGoogleApisUrl();
}
