package com.quicksdk.net;

import org.json.JSONObject;

/**
 * A server answer: result, its data, and the error (id, message) when result is false.
 */
public class ApiResult<T> {
    private final boolean result;
    private final T data;
    private final JSONObject error;

    /**
     * Connect passes optJSONObject values here, so data and error are null when the key is missing
     * or is not an object.
     */
    public ApiResult(boolean result, T data, JSONObject error) {
        this.result = result;
        this.data = data;
        this.error = error;
    }

    public boolean getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public JSONObject getError() {
        return error;
    }
}
