/*
 * Holds a single String id with a getter and setter; it stays null until setId is called.
 */
package com.pelredor.car.expressside.param;

public class ArrivedAddressParam {

     String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
