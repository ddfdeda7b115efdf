/*
 * Holds one int id, which is 0 until setId is called.
 */
package com.pelredor.car.expressside.param;

public class UserWorkParam {

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
