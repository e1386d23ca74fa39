// Stand-in for icepick (frankiesardo:icepick), which no registry here serves: the Bundler type.
// The tree only names it, as the value type of the (empty) bundler maps of the shipped *$$Icepick classes.
package icepick;

public interface Bundler<T> {
}
