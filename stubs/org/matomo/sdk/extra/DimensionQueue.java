// Stand-in for the Matomo Android SDK (org.matomo.sdk), which no registry here serves: custom
// dimension values that wait for the next request the tracker tracks and are added to it as dimensionN.
package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

import java.util.ArrayList;
import java.util.List;

public class DimensionQueue {
  private final List<Object[]> pending = new ArrayList<>();

  public DimensionQueue(Tracker tracker) {
    tracker.addTrackingCallback(this::onTrack);
  }

  public synchronized void add(int id, String value) {
    pending.add(new Object[] {id, value});
  }

  private synchronized TrackMe onTrack(TrackMe trackMe) {
    for (Object[] dimension : pending) {
      if (trackMe.get("dimension" + dimension[0]) == null) {
        trackMe.set("dimension" + dimension[0], (String) dimension[1]);
      }
    }
    pending.clear();
    return trackMe;
  }
}
