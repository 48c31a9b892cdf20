/*
 * Holds one process-wide Retrofit client and ApiService, both built lazily on first use. It also
 * turns asynchronous call results into ResponseWrapper values posted to LiveData. getApiService
 * builds the client against the versioned API path and caches the service. clearInstance drops the
 * cached instance, client and service, so the next getInstance call starts fresh.
 * enqueueToLiveData sorts each outcome into a success, a server error with a parsed BaseModel
 * body, a server-down error, an SSL error or a transport failure, and records it through
 * RetrofitRequestHelper.
 */
package com.valvarex.hunted.networking;

import androidx.lifecycle.MutableLiveData;

import com.valvarex.hunted.asyncmanager.GenericService;
import com.valvarex.hunted.chatbot.api_model.BaseModel;
import com.valvarex.hunted.util.HunterConstants;
import com.valvarex.hunted.util.Logger;
import com.valvarex.hunted.util.Utils;

import javax.net.ssl.SSLException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitSingleton {


    /**
     * Message of the Exception posted when a response code is above 500, so observers can
     * recognise a server-down outcome.
     */
    public static String serverDownError = "ServerDownError";
    private static RetrofitSingleton instance;
    private Retrofit retrofit;
    private ApiService apiService;

    public static RetrofitSingleton getInstance() {
        if (instance == null) {
            instance = new RetrofitSingleton();
        }
        return instance;
    }

    /**
     * Nulls the static instance as well as this object's client and service, so a caller still
     * holding this object rebuilds both on its next getApiService call.
     */
    public void clearInstance() {
        instance = null;
        retrofit = null;
        apiService = null;

    }

    public ApiService getApiService() {

        if (apiService != null) {
            return apiService;
        }
        Retrofit build = getRetrofit(HunterConstants.baseUrl + "/api/v2/");
        apiService = build.create(ApiService.class);

        return apiService;
    }

    /**
     * baseUrl is used only when the client is first built; later calls return the cached client
     * whatever URL they pass. The null check is repeated inside the class lock so two threads
     * cannot both build a client.
     */
    public Retrofit getRetrofit(String baseUrl) {
        if (retrofit == null) {
            synchronized (RetrofitSingleton.class) {
                if (retrofit == null) {
                    retrofit = RetrofitRequestHelper.createRetrofitBuilder(baseUrl).build();
                }
            }
        }
        return retrofit;
    }

    private RetrofitSingleton() {
    }

    /**
     * Runs the call asynchronously and posts one ResponseWrapper to liveData per outcome. On
     * failure, nothing is posted when the call was cancelled.
     */
    public void enqueueToLiveData(Call call, MutableLiveData liveData) {
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call call, Response response) {

                // Responses that fail validation are reported as SSL errors, except for Google APIs
                if (GenericService.isResponseValid(response.raw()) || response.raw().request().url().host().contains("googleapis")) {
                    if (response.isSuccessful()) {
                        liveData.postValue(new ResponseWrapper.Success<>(response.body()));
                    } else {
                        try {
                            int code = response.code();

                            // Codes up to and including 500 are expected to carry a JSON error
                            // body. For example, a 404 or a 500 becomes a ServerError, while a 503
                            // becomes a server-down Error.
                            if (code <= 500) {
                                BaseModel baseModel = (BaseModel) Utils.fromJson(response.errorBody().string(), BaseModel.class);
                                RetrofitRequestHelper.recordResponse(call, response, baseModel);

                                liveData.postValue(new ResponseWrapper.ServerError(baseModel));


                            } else {
                                RetrofitRequestHelper.recordResponse(call, response, null);
                                liveData.postValue(new ResponseWrapper.Error<>(new Exception(serverDownError), response));

                            }
                        } catch (Exception e) {
                            // An error body that cannot be read or parsed lands here and is posted
                            // as a generic Error carrying the exception.
                            RetrofitRequestHelper.recordResponse(call, response, e);

                            liveData.postValue(new ResponseWrapper.Error<>(e, ""));
                        }
                    }


                } else {
                    // The raw response message becomes the SSLException text, and the response is
                    // attached for observers.
                    liveData.postValue(new ResponseWrapper.Error<>(new SSLException(response.raw().message()), response));
                }


            }

            @Override
            public void onFailure(Call call, Throwable t) {
                RetrofitRequestHelper.recordFailure(call, t);
                try {
                    Logger.logDebug("Exception occuer for" + call.request().url() + "with message" + t.getMessage());

                } catch (Exception e) {
                    // logging is best effort
                }

                if (!call.isCanceled()) {
                    // Throwables that are not Exceptions are wrapped in a new Exception carrying
                    // only their message, so the posted Error always holds an Exception.
                    if (t instanceof Exception) {
                        liveData.postValue(new ResponseWrapper.Error<>((Exception) t, ""));
                    } else {
                        liveData.postValue(new ResponseWrapper.Error<>(new Exception(t.getMessage()), ""));

                    }
                }
            }
        });
    }
}
