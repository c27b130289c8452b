/*
 * Lists four enum constants, SELECTOR, COLOR, RES and TEXT, with no other members.
 */
package app.resource;

public enum ResourceType {

    SELECTOR,
    COLOR,
    RES,
    TEXT;
}
