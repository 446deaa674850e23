package org.brivalix.curiostack.gcloud.core.auth;

import java.util.List;

import org.immutables.value.Value.Immutable;
import org.immutables.value.Value.Modifiable;

/** The configuration of the Google Cloud credentials, read from the {@code gcloud} subtree. */
@Immutable
@Modifiable
public interface GcloudAuthConfig {

  /**
   * A base64-encoded JSON key of a service account; when empty, Application Default Credentials
   * are used.
   */
  String getServiceAccountBase64();

  /** The scopes given to credentials that require them. */
  List<String> getCredentialScopes();
}
