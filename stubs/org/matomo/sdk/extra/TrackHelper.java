// Stand-in for the Matomo Android SDK (org.matomo.sdk), which no registry here serves: the builder
// the app tracks with: track().event(category, action).name(name).with(tracker),
// track().screen(path).with(tracker) and track().screens(application).with(tracker), which tracks a
// screen view each time an activity of the application resumes.
package org.matomo.sdk.extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/**
 * Each builder turns its arguments into one TrackMe and passes it to tracker.track. A null event
 * name adds no e_n, since TrackMe.set drops nulls. Screens tracks only on resume, with url "/"
 * plus the activity's simple class name and the title as action_name (the path if the title is
 * null).
 */
public class TrackHelper {

  private TrackHelper() {
  }

  public static TrackHelper track() {
    return new TrackHelper();
  }

  public EventBuilder event(String category, String action) {
    return new EventBuilder(category, action);
  }

  public Screen screen(String path) {
    return new Screen(path);
  }

  public Screens screens(Application application) {
    return new Screens(application);
  }

  public static class EventBuilder {
    private final String category;
    private final String action;
    private String name;

    EventBuilder(String category, String action) {
      this.category = category;
      this.action = action;
    }

    public EventBuilder name(String name) {
      this.name = name;
      return this;
    }

    public void with(Tracker tracker) {
      tracker.track(new TrackMe().set("e_c", category).set("e_a", action).set("e_n", name));
    }
  }

  public static class Screen {
    private final String path;

    Screen(String path) {
      this.path = path;
    }

    public void with(Tracker tracker) {
      tracker.track(new TrackMe().set("url", path).set("action_name", path));
    }
  }

  public static class Screens {
    private final Application application;

    Screens(Application application) {
      this.application = application;
    }

    public Application.ActivityLifecycleCallbacks with(final Tracker tracker) {
      Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
          String path = "/" + activity.getClass().getSimpleName();
          CharSequence title = activity.getTitle();
          tracker.track(new TrackMe().set("url", path)
              .set("action_name", title != null ? title.toString() : path));
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
      };
      application.registerActivityLifecycleCallbacks(callbacks);
      return callbacks;
    }
  }
}
