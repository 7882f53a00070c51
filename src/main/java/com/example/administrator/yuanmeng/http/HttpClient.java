/*
 * Wraps one shared loopj AsyncHttpClient behind a lazily created singleton returned by getIntance.
 * The post and get overloads prefix HttpAPI.HOST to a relative path. The post1, getNull and binary
 * get calls send the URL unchanged. Each call returns at once and delivers the response to the
 * given handler. Because the underlying client is static, the cookie store installed by
 * setCoockieStore applies to every later request from any caller.
 */
package com.example.administrator.yuanmeng.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class HttpClient {

    private static HttpClient client;
    private static AsyncHttpClient asyncHttpClient;

    /**
     * Private, so the only construction is in getIntance, which runs it when client is still null.
     */
    private HttpClient(){
        asyncHttpClient = new AsyncHttpClient() {
            // Each request gets its own context over the shared one (which keeps the cookies): the
            // shared one holds the connection of whichever request ran last, so requests at the same
            // time read each other's, released, connection and fail with "Connection has been shut down".
            @Override
            protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                           String contentType, ResponseHandlerInterface responseHandler, Context context) {
                return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
            }
        };
        // Allows up to 10 retries of a failed request, with 2000 ms passed as the library's retry
        // timeout.
        asyncHttpClient.setMaxRetriesAndTimeout(10,2000);
    }

    public static HttpClient getIntance(){
        if(client==null){
            client = new HttpClient();
        }
        return client;
    }

    //持久cookie
    public void setCoockieStore(CookieStore cookieStore){
        // Replaces the store for every later request of the shared client, so it has to be set
        // before any request that depends on its cookies.
        asyncHttpClient.setCookieStore(cookieStore);
    }

    public void post1(String url, RequestParams params, TextHttpResponseHandler handler){
        asyncHttpClient.post(url,params,handler);
    }
    public void post1(String url, RequestParams params, JsonHttpResponseHandler handler){
        asyncHttpClient.post(url,params,handler);
    }
    public void post(String url, RequestParams params, JsonHttpResponseHandler handler){
        url=HttpAPI.HOST+url;
        asyncHttpClient.post(url,params,handler);
    }
    public void post(String url, RequestParams params, TextHttpResponseHandler handler){
        url=HttpAPI.HOST+url;
        asyncHttpClient.post(url,params,handler);
    }
    public void get(String url,RequestParams requestParams, TextHttpResponseHandler handler){
        url=HttpAPI.HOST+url;
        asyncHttpClient.get(url,requestParams,handler);
    }
    public void get(String url,RequestParams requestParams, JsonHttpResponseHandler handler){
        url=HttpAPI.HOST+url;
        asyncHttpClient.get(url,requestParams,handler);
    }
    public void getNull(String url, RequestParams params, TextHttpResponseHandler handler){
        asyncHttpClient.get(url,params,handler);
    }
    public void getApp(String url, RequestParams params, TextHttpResponseHandler handler){

    }
    /**
     * No HOST prefix and no parameters; the body arrives as raw bytes in the binary handler.
     */
    public void get(String uString, BinaryHttpResponseHandler bHandler) {
        asyncHttpClient.get(uString,bHandler);
    }
}
