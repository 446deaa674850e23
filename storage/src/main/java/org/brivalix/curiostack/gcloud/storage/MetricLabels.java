package org.brivalix.curiostack.gcloud.storage;

import com.linecorp.armeria.common.metric.MeterIdPrefixFunction;

/** The names and labels that storage requests are recorded with. */
final class MetricLabels {

  /** Meters named {@code gcloud.storage.*}, labelled with the method and status of requests. */
  static MeterIdPrefixFunction storageRequestLabeler() {
    return MeterIdPrefixFunction.ofDefault("gcloud.storage");
  }

  private MetricLabels() {}
}
