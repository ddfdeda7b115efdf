/*
 * Holds the base address and the Retrofit endpoint declarations for the demo screens; each call
 * returns an RxJava Flowable that emits the parsed response.
 */
package com.pelredor.car.expressside.demo;

import com.pelredor.car.expressside.demo.model.DemoItem;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class DemoApis {
    /**
     * Public and non-final, so any code may reassign it.
     */
    public static String DEMO_URL = "http://192.168.3.22:8080/";
    public interface DemoService {
        @GET("test/get")
        Flowable<String> getTest(@Query("name") String name, @Query("age") int age);

        /**
         * Despite the POST verb, name and age are sent as URL query parameters, not in a request
         * body.
         */
        @POST("test/post")
        Flowable<String> postTest(@Query("name") String name, @Query("age") int age);
        /**
         * 获取列表数据
         */
        @GET("test/getList")
        Flowable<List<DemoItem>> getListData(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);
    }
}
