/*
 * Abstract class with no members; it gives subclasses nothing.
 */
package com.selveno.bdelements.view.control;

public abstract class BaseControl {

}
