/*
 * Declares a single skip operation for implementers to supply.
 */
package app.imagecache;

public interface Skippable {
    void skip();
}
