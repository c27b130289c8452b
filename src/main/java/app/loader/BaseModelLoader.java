/*
 * Declares an empty abstract base type with no members.
 */
package app.loader;

public abstract class BaseModelLoader {
}
