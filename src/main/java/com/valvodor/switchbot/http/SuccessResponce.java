package com.valvodor.switchbot.http;

import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class SuccessResponce<T> implements Consumer<String> {
    @Override
    public void accept(String response) throws Exception {
        // Throws JSONException if the body is not JSON or has no integer "statusCode". The
        // exception propagates into the Rx error path.
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.getInt("statusCode");
        if (code == 100) {
            new Gson();
        }
    }
}
