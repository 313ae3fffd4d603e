package com.valvodor.switchbot;

import com.valvodor.switchbot.http.HttpCallBack;
import com.valvodor.switchbot.http.HttpUtils;
import com.valvodor.switchbot.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scene helpers of the older home screen.
 */
public class SceneListUtils {
    private static final String TAG = "SceneListUtils";

    /**
     * Deletes the scene from the cloud account; the caller reloads the scene list.
     */
    public static void deleteScene(String sceneId) {
        JSONObject body = new JSONObject();
        try {
            body.put("itemID", sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.deleteSceneStatus(body.toString(), new HttpCallBack<Integer>() {
            @Override
            public void start() {
            }

            @Override
            public void success(Integer bean) {
                Logger.t(TAG).d("scene deleted: " + sceneId);
            }

            @Override
            public void fail(int code, String s, Throwable throwable) {
                Logger.t(TAG).d("delete scene " + sceneId + " failed: " + code);
            }
        });
    }
}
