/*
 * Wraps a single int, types, which is 1 unless the second constructor or setTypes supplies another
 * value.
 */
package com.selveno.bdarticles.entity;

public class CityParam {

    private int types = 1;


    public CityParam() {

    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }


    public CityParam(int types) {
        this.types = types;
    }
}
