/*
 * Holds one integer constant that identifies the array resource named words_array.
 */
package com.selveno.bdregion;

public final class R$array {
    public static final int words_array = 2130903046;

    private R$array() {
    }
}
