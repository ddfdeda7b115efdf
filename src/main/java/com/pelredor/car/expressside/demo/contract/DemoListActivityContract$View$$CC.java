package com.pelredor.car.expressside.demo.contract;

import java.util.List;

public abstract class DemoListActivityContract$View$$CC {
    /**
     * This static form of the view method does nothing.
     */
    public static void getDataSuccess(DemoListActivityContract.View view, List data, int action) {
    }
}
