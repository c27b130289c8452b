/*
 * Empty abstract class with no fields, methods or behavior of its own.
 */
package com.selveno.bdregionlive.activity;

public abstract class AbstractLiveActivity {}
