// Stand-in for the Matomo Android SDK (org.matomo.sdk), which no registry here serves: one tracking
// request, as the query parameters of Matomo's HTTP tracking API (e_c, e_a, e_n, url, uid, dimensionN, ...).
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {
  private final Map<String, String> params = new LinkedHashMap<>();

  public TrackMe set(String key, String value) {
    if (value == null) {
      params.remove(key);
    } else {
      params.put(key, value);
    }
    return this;
  }

  public String get(String key) {
    return params.get(key);
  }

  public Map<String, String> toMap() {
    return new LinkedHashMap<>(params);
  }

  @Override
  public String toString() {
    return params.toString();
  }
}
