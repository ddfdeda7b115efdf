/*
 * Holds the String id that BuyCommodityPresenter.courierCommoditysArrived passes as its request
 * argument.
 */
package com.pelredor.car.expressside.param;

public class CourierArrivedParam {
      String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
