/*
 * The constructor builds the whole request once and picks the body kind by whether a file list was
 * passed, then adds the headers. startWork enqueues that request on one client shared by every
 * instance, and close cancels the call if one was started. Both callbacks run on the HTTP client's
 * worker thread, not on the main thread.
 */
package com.elvetia.comm.net;

import com.elvetia.comm.net.mode.FOSReqEntity;
import com.elvetia.comm.util.FOSAWLogger;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One asynchronous POST: a form (no files) or multipart (with files). The listener gets the raw
 * body, or "" on failure.
 */
public class NetProcessor {

    /**
     * A single static client for all instances, so they share its connection pool and threads. A
     * connect gives up after 15 s and a read after 30 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Request request;
    private final FOSResponseListener listener;
    /**
     * Assigned only in startWork, so it is null before that, and close then does nothing.
     */
    private Call call;

    public NetProcessor(String url, Map<String, Object> params, Map<String, String> headers, FOSResponseListener listener) {
        this(url, params, headers, null, listener);
    }

    public NetProcessor(String url, Map<String, Object> params, Map<String, String> headers, List<FOSReqEntity> files, FOSResponseListener listener) {
        this.listener = listener;
        RequestBody body;
        // Only a null list selects the url-encoded form; an empty list still selects multipart.
        // params is iterated in both branches, so it must not be null, and a null value is sent as
        // the text "null".
        if (files == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            for (FOSReqEntity file : files) {
                // file.type must match a FOSMediaType constant name exactly, e.g. "IMAGE" gives
                // image/jpeg. Any other name makes valueOf throw IllegalArgumentException out of
                // this constructor.
                MediaType type = MediaType.parse(FOSMediaType.valueOf(file.type).getContentType());
                multipart.addFormDataPart(file.name, file.fileName, RequestBody.create(type, file.data));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // header() replaces any earlier value with the same name instead of adding a second line.
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
        }
        request = builder.build();
    }

    public void startWork() {
        // Each startWork creates a new Call from the same built request, and call keeps only the
        // newest, so close cancels only that one.
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                FOSAWLogger.e("request failed: " + e);
                // A call cancelled through close also ends here, so the listener gets "" after
                // close as well.
                listener.getResult("");
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // The body is read before the status is checked, so a 404 whose body holds an
                // error text still reaches the listener as "".
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                listener.getResult(response.isSuccessful() ? text : "");
            }
        });
    }

    public void close() {
        if (call != null) {
            call.cancel();
        }
    }
}
