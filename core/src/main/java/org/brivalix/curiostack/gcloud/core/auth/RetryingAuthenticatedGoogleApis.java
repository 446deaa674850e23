package org.brivalix.curiostack.gcloud.core.auth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * A qualifier for {@link WebClient} used to do authenticated calls to Google APIs, retrying on
 * server errors.
 */
@Qualifier
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface RetryingAuthenticatedGoogleApis {}
