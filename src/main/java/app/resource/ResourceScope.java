/*
 * Lists three enum constants, ATTR, RES and NET, with no fields or methods.
 */
package app.resource;

public enum ResourceScope {
    ATTR,
    RES,
    NET;

}
