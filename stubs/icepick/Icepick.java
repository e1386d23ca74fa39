// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: the entry point.
// It finds the shipped <Target>$$Icepick class of the target's class (or of its nearest superclass
// that has one) by name and lets it save or restore the @State fields. A class without one saves nothing.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Icepick {
  private static final Injector.Object<Object> NO_STATE = new Injector.Object<>();
  private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

  public static <T> void saveInstanceState(T target, Bundle state) {
    injectorFor(target.getClass()).save(target, state);
  }

  public static <T> void restoreInstanceState(T target, Bundle state) {
    if (state != null) {
      injectorFor(target.getClass()).restore(target, state);
    }
  }

  @SuppressWarnings("unchecked")
  private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
    Injector.Object<Object> injector = INJECTORS.get(cls);
    if (injector != null) {
      return injector;
    }
    String name = cls.getName();
    if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
      injector = NO_STATE;
    } else {
      try {
        injector = (Injector.Object<Object>) Class.forName(name + "$$Icepick", true, cls.getClassLoader())
            .getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        injector = injectorFor(cls.getSuperclass());
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create the state injector of " + name, e);
      }
    }
    INJECTORS.put(cls, injector);
    return injector;
  }
}
