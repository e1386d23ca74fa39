// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: the @State field
// annotation. The shipped *$$Icepick classes do the saving; nothing reads this annotation at run time.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
