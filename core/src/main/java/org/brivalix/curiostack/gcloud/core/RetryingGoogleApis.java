package org.brivalix.curiostack.gcloud.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * A {@link Qualifier} for retrying Google API web client.
 *
 * @see GcloudModule#retryingGoogleApisClient(com.linecorp.armeria.client.WebClient)
 */
@Qualifier
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface RetryingGoogleApis {}
