/*
 * Sends HTTP requests through the shared Retrofit client and reports each outcome to one Listener,
 * tagged with the request name fixed at construction. Every send method creates a RetrofitApi
 * service from RetrofitClient.getUserDetails(), enqueues the call and returns at once, and the
 * outcome later reaches the success, server-error or error callback. The multipart methods first
 * turn a map of fields and one or more files into a form body. An unsuccessful response without an
 * error body triggers no callback, so at most one callback fires per send.
 */
package com.calrito.retrofit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitRequest {

    private static final String TAG = "RetrofitRequest";
    /**
     * May be null; every callback goes through getListener, which swaps in a no-op listener
     * instead.
     */
    private Listener listener;
    private Context context;
    /**
     * Handed back unchanged with every callback so one listener can tell several requests apart.
     */
    private String REQUEST_NAME;

    public RetrofitRequest(Listener listener, String request_name) {
        this.listener = listener;
        this.REQUEST_NAME = request_name;
    }

    /**
     * Creates the no-op listener on first use when none was given and stores it, so callbacks
     * never dereference null and later calls reuse the same object.
     */
    public Listener getListener() {
        if (listener == null) {
            listener = new Listener() {
                @Override
                public void onRetrofitRequestSuccess(JsonObject json, String requestName) {

                }

                @Override
                public void onRetrofitRequestServerError(String err, String requestName) {

                }

                @Override
                public void onRetrofitRequestError(String err, String requestName) {

                }
            };
        }
        return listener;
    }

    /**
     * The lock covers only building and enqueuing the call; the callbacks run later, after this
     * method has returned and released it.
     */
    public synchronized void postData(String url, HashMap<String, Object> json) {

        RetrofitApi service = RetrofitClient.getUserDetails().create(RetrofitApi.class);
        Call<JsonObject> response = service.postData(url, json);

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // Retrofit gives a null body for a 204 or 205 reply, so the listener can
                    // receive a null JsonObject here.
                    getListener().onRetrofitRequestSuccess(response.body(), REQUEST_NAME);
                } else if (response.errorBody() != null) {
                    // The error body is read as the response text.
                    getListener().onRetrofitRequestServerError(errorText(response.errorBody()), REQUEST_NAME);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // getMessage can return null, so the text passed on may be null.
                getListener().onRetrofitRequestError(t.getMessage(), REQUEST_NAME);
            }
        });
    }

    /**
     * Same routing as postData, except the reply is expected to be a bare JSON value rather than
     * an object.
     */
    public synchronized void postData2(String url, HashMap<String, Object> json) {

        RetrofitApi service = RetrofitClient.getUserDetails().create(RetrofitApi.class);
        Call<JsonPrimitive> response = service.postData2(url, json);

        response.enqueue(new Callback<JsonPrimitive>() {
            @Override
            public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {
                // The value is passed on in its JSON form through toString, so a string reply
                // arrives wrapped in its double quotes while a number such as 5 arrives as 5.
                if (response.isSuccessful()) {
                    // a plain value has no JsonObject, so it is passed on as text through the error callback
                    getListener().onRetrofitRequestError(response.body().toString(), REQUEST_NAME);
                } else if (response.errorBody() != null) {
                    getListener().onRetrofitRequestServerError(errorText(response.errorBody()), REQUEST_NAME);
                }
            }

            @Override
            public void onFailure(Call<JsonPrimitive> call, Throwable t) {
                getListener().onRetrofitRequestError(t.getMessage(), REQUEST_NAME);
            }
        });
    }

    /**
     * Requests the URL through getJsonData with no body and routes the JsonObject reply the same
     * way postData does.
     */
    public synchronized void getData(String url) {
        RetrofitApi service = RetrofitClient.getUserDetails().create(RetrofitApi.class);
        Call<JsonObject> response = service.getJsonData(url);

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    getListener().onRetrofitRequestSuccess(response.body(), REQUEST_NAME);
                } else if (response.errorBody() != null) {
                    getListener().onRetrofitRequestServerError(errorText(response.errorBody()), REQUEST_NAME);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getListener().onRetrofitRequestError(t.getMessage(), REQUEST_NAME);
            }
        });
    }

    /**
     * Copies the varargs files into a list and delegates, keeping the caller's part name for every
     * file.
     */
    public synchronized void post_MAP_MultiPartData(String url, HashMap<String, Object> json, String fieldName, File... files) {

        post_MAP_MultiPartData(url, json, new ArrayList<File>(Arrays.asList(files)), fieldName);
    }

    /**
     * Passes an empty field name, which the main overload turns into the default part name
     * images[].
     */
    public synchronized void post_MAP_MultiPartData(String url, HashMap<String, Object> json, File... files) {

        post_MAP_MultiPartData(url, json, new ArrayList<File>(Arrays.asList(files)), "");
    }

    public synchronized void post_MAP_MultiPartData(String url, HashMap<String, Object> json, ArrayList<File> files) {
        post_MAP_MultiPartData(url, json, files, "");
    }

    /**
     * Builds a form body with one text part per map entry and one file part per existing file,
     * then posts it to url.
     */
    public synchronized void post_MAP_MultiPartData(String url, HashMap<String, Object> json, ArrayList<File> files, String fieldName) {

        Log.d(TAG, "post_MAP_MultiPartData() called with: url = json = [" + json + "]");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            // A value that is null or prints as empty is sent as the literal text null, so an
            // entry mapping name to an empty string reaches the server as name=null.
            String val = (entry.getValue() != null && !TextUtils.isEmpty(entry.getValue().toString())) ? entry.getValue().toString() : "null";
            builder.addFormDataPart(entry.getKey(), val);
        }
        try {

            for (File file : files) {
                // Files that do not exist are skipped without notice; all others share one part
                // name, images[] when fieldName is null or empty.
                if (file.exists())
                    builder.addFormDataPart(TextUtils.isEmpty(fieldName) ? "images[]" : fieldName, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        } catch (Exception e) {
            // A failure while adding files is only printed; the request still goes out with
            // whatever parts were added before it.
            e.printStackTrace();
        }
        // OkHttp refuses to build a multipart body with no parts, so an empty map with no existing
        // files throws here.
        MultipartBody fbody = builder.build();

        RetrofitApi service = RetrofitClient.getUserDetails().create(RetrofitApi.class);
        Call<JsonObject> response = service.postMultiPartData(url, fbody);

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    getListener().onRetrofitRequestSuccess(response.body(), REQUEST_NAME);
                } else if (response.errorBody() != null) {
                    getListener().onRetrofitRequestServerError(errorText(response.errorBody()), REQUEST_NAME);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getListener().onRetrofitRequestError(t.getMessage(), REQUEST_NAME);
            }
        });
    }

    /**
     * Uploads one file under the given part and file names to the endpoint fixed by the
     * postMultiPartData overload that takes no url. Unlike the other overloads it is not
     * synchronized, and only null values become the text null, since empty strings pass the
     * isNotNull check.
     */
    public void post_MAP_MultiPartData(HashMap<String, Object> json, String fileName, String fieldName, File logo) {
        Log.e(TAG, "post_MAP_MultiPartData() called with: url = json = [" + json + "]");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            String val = isNotNull(entry.getValue()) ? entry.getValue().toString() : "null";
            builder.addFormDataPart(entry.getKey(), val);
        }
        try {
            // A missing file is reported through the error callback and nothing is sent; a null
            // logo throws here instead, the catch below prints it, and the request goes out
            // without a file part.
            if (!logo.exists()) {
                getListener().onRetrofitRequestError("File not exsists", REQUEST_NAME);
                return;
            } else
                builder.addFormDataPart(fieldName, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), logo));

        } catch (Exception e) {
            e.printStackTrace();
        }
        MultipartBody fbody = builder.build();

        RetrofitApi service = RetrofitClient.getUserDetails().create(RetrofitApi.class);
        Call<JsonObject> response = service.postMultiPartData(fbody);

        response.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    getListener().onRetrofitRequestSuccess(response.body(), REQUEST_NAME);
                } else if (response.errorBody() != null) {
                    getListener().onRetrofitRequestServerError(errorText(response.errorBody()), REQUEST_NAME);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                getListener().onRetrofitRequestError(t.getMessage(), REQUEST_NAME);
            }
        });
    }

    /**
     * Reads the whole error body as a string, which consumes it; if reading fails, the body
     * object's own toString is used instead of its content.
     */
    private String errorText(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            return body.toString();
        }
    }

    private boolean isNotNull(Object val) {
        return val != null;
    }

    /**
     * Receives at most one call per send, always with the request name given to the constructor.
     */
    public interface Listener {
        void onRetrofitRequestSuccess(JsonObject json, String requestName);

        void onRetrofitRequestServerError(String err, String requestName);

        /**
         * Also receives the missing-file message and postData2's successful value, not only
         * transport failures.
         */
        void onRetrofitRequestError(String err, String requestName);
    }


}
