/*
 * Declares an empty abstract class with no state or behavior of its own.
 */
package app.base;

public abstract class BaseModel {

}
