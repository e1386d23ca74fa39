// Stand-in for the Matomo Android SDK (org.matomo.sdk), which no registry here serves: the tracker.
// It sends nothing over the network: each tracked request gets the user id, the new-session flag and
// whatever the tracking callbacks add, and is queued in memory (getQueue). Made with new Tracker().
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
  /** Sees (and may add to) every request before it is queued. */
  public interface Callback {
    TrackMe onTrack(TrackMe trackMe);
  }

  private final List<TrackMe> queue = new ArrayList<>();
  private final List<Callback> callbacks = new ArrayList<>();
  private String userId;
  private boolean newSession = true;

  public Tracker() {
  }

  public synchronized void startNewSession() {
    newSession = true;
  }

  public synchronized Tracker setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  public synchronized void addTrackingCallback(Callback callback) {
    callbacks.add(callback);
  }

  public synchronized void removeTrackingCallback(Callback callback) {
    callbacks.remove(callback);
  }

  public synchronized Tracker track(TrackMe trackMe) {
    trackMe.set("uid", userId);
    if (newSession) {
      trackMe.set("new_visit", "1");
      newSession = false;
    }
    for (Callback callback : new ArrayList<>(callbacks)) {
      trackMe = callback.onTrack(trackMe);
      if (trackMe == null) {
        return this;
      }
    }
    queue.add(trackMe);
    return this;
  }

  /** The requests tracked so far, oldest first. */
  public synchronized List<TrackMe> getQueue() {
    return Collections.unmodifiableList(new ArrayList<>(queue));
  }
}
