package com.api.rest;

import com.quametec.response.LinkedDistributorResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("getRetailersLinkedDistributors")
    Call<LinkedDistributorResponse> getRetailersLinkedDistributors(@Field("request") String request);
}
