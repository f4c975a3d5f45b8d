/** Stand-in for hongyangAndroid okhttputils' PostStringBuilder (not served by Maven Central): only the members this app calls. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST whose body is a string of the given media type (default text/plain; UTF-8).
 */
public class PostStringBuilder {

    private static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    private String mUrl;
    private Object mTag;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mContent;
    private MediaType mMediaType;
    private int mId;

    public PostStringBuilder url(String url) {
        mUrl = url;
        return this;
    }

    public PostStringBuilder tag(Object tag) {
        mTag = tag;
        return this;
    }

    public PostStringBuilder addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public PostStringBuilder id(int id) {
        mId = id;
        return this;
    }

    public RequestCall build() {
        if (mUrl == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            // Headers with a null key or value are skipped here; the library passes each header to
            // Headers.Builder.add, which throws on null.
            if (header.getKey() != null && header.getValue() != null) {
                headers.add(header.getKey(), header.getValue());
            }
        }
        // A null content is sent here as an empty body, whereas the library's string request
        // throws IllegalArgumentException for it.
        RequestBody body = RequestBody.create(mMediaType != null ? mMediaType : DEFAULT_MEDIA_TYPE,
                mContent != null ? mContent : "");
        Request.Builder builder = new Request.Builder()
                .url(mUrl)
                .headers(headers.build())
                .post(body);
        if (mTag != null) {
            builder.tag(mTag);
        }
        return new RequestCall(builder.build(), mId);
    }
}
