/*
 * Sends GET and POST JSON requests through one Volley RequestQueue owned by a lazily created
 * singleton. Each call prefixes the path with HttpAPI.HOST, queues the request and returns at
 * once. The listener gets the parsed JSON later on Volley's delivery thread, which is the main
 * thread by default.
 */
package com.example.administrator.yuanmeng.https;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.yuanmeng.http.HttpAPI;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Volley client for the JSON calls: paths are relative to HttpAPI.HOST; A answers a JSON array,
 * O a JSON object. Failures are only logged.
 */
public class HttpClient {

    private static final String TAG = "https.HttpClient";
    private static HttpClient client;
    private RequestQueue queue;

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The request's own listener is never called on failure, so a screen waiting on it
            // gets no callback.
            Log.e(TAG, "onErrorResponse: " + error);
        }
    };

    private HttpClient(Context context) {
        // The queue is built from the application context, so the singleton does not keep the
        // Activity passed in alive.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static HttpClient getInstance(Context context) {
        // The context matters only on the first call; later calls return the same client, whatever
        // context they pass.
        if (client == null) {
            client = new HttpClient(context);
        }
        return client;
    }

    public void jsonOGET(String path, Response.Listener<JSONObject> listener) {
        // A null body means the GET sends no payload.
        queue.add(new JsonObjectRequest(Request.Method.GET, HttpAPI.HOST + path, null, listener, errorListener));
    }

    public void jsonAGET(String path, Response.Listener<JSONArray> listener) {
        queue.add(new JsonArrayRequest(Request.Method.GET, HttpAPI.HOST + path, null, listener, errorListener));
    }

    public void jsonAPost(String path, JSONArray body, Response.Listener<JSONArray> listener) {
        // The array is sent as its JSON text, and JsonArrayRequest sets a JSON content type on the
        // request.
        queue.add(new JsonArrayRequest(Request.Method.POST, HttpAPI.HOST + path, body, listener, errorListener));
    }
}
