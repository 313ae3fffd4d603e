package com.valvodor.switchbot.http;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit endpoint definitions. Every call returns the raw response body as a String and sends
 * the caller-supplied value as the "authorization" header.
 */
public interface ApiService {
    String BASEURL = "https://api.service.example/";
    String BETAURL = " https://beta.service.example/";

    /**
     * Relative paths without a leading slash resolve against the base URL's path. Paths starting
     * with "/" resolve against the host root instead.
     */
    @POST("developStage/openapi/openUser/token")
    Observable<String> getAPIToken(@Header("authorization") String authorization, @Body RequestBody body);

    @GET("developStage/user/v1")
    Observable<String> getUserData(@Header("authorization") String authorization);

    @POST("developStage/user/v1")
    Observable<String> postUserData(@Header("authorization") String authorization, @Body RequestBody body);

    @GET("developStage/device/v1/getdevice")
    Observable<String> getDevice(@Header("authorization") String authorization);

    @POST("developStage/device/v1/getdevice")
    Observable<String> getDeviceByType(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/sortdevices/v1/sort")
    Observable<String> updateSortedInfo(@Header("authorization") String authorization, @Body RequestBody body);

    @POST
    Observable<String> getAllSortDevicesPermissions(@Header("authorization") String authorization, @Url String url);

    /**
     * The leading slash makes this resolve from the host root, not from any path segment in the
     * base URL.
     */
    @GET("/developStage/sortdevices/v1/devices")
    Observable<String> getAllSortDevices(@Header("authorization") String authorization);

    @POST("developStage/device/v2/postdevice")
    Observable<String> postDevice(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/device/v3/postdevice")
    Observable<String> postDeviceV3(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/device/v2/updatedevice")
    Observable<String> updateDevice(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/device/v3/updatedevice")
    Observable<String> updateDeviceV3(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/device/v1/delete")
    Observable<String> deleteDevice(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/device/v3/delete")
    Observable<String> deleteDeviceV3(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/devicestatus/v1/getstatus")
    Observable<String> getDeviceStatus(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/devicestatus/v1/poststatus")
    Observable<String> postDeviceStatus(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("debug/executeRecord/getDeviceRecords")
    Observable<String> getDeviceLog(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/devicedata/v1/getmeterdata")
    Observable<String> getMeterData(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/devicedata/v1/getmonthdata")
    Observable<String> getMonthData(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/devicedata/v1/getdata")
    Observable<String> getAllDeviceData(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("debug/executeRecord/createDeviceRecord")
    Observable<String> postDeviceLog(@Header("authorization") String authorization, @Body RequestBody body);

    @GET("developStage/remote/v2/getremote")
    Observable<String> getRemote(@Header("authorization") String authorization);

    /**
     * postRemote and postRemoteDevice hit the same endpoint. Changing this path for one leaves the
     * other unchanged.
     */
    @POST("developStage/remote/v2/postremote")
    Observable<String> postRemote(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/remote/v2/postremote")
    Observable<String> postRemoteDevice(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("/developStage/sortdevices/v1/remotes")
    Observable<String> postZipRemote(@Header("authorization") String authorization, @Body RequestBody body);

    /**
     * A PUT with a body and a path parameter. The remoteId value is substituted into {remoteId}
     * and URL-encoded by Retrofit.
     */
    @HTTP(hasBody = true, method = "PUT", path = "/developStage/sortdevices/v1/remotes/{remoteId}")
    Observable<String> updateZipRemote(@Header("authorization") String authorization, @Path("remoteId")String remoteId, @Body RequestBody body);

    @POST("developStage/remote/v2/deleteremote")
    Observable<String> deleteRemote(@Header("authorization") String authorization, @Body RequestBody body);

    @HTTP(method = "DELETE", path = "developStage/sortdevices/v1/devices", hasBody = true)
    Observable<String> deleteMainSortedDevices(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/merger/v2/action")
    Observable<String> startSceneAction(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/merger/v2/queueaction")
    Observable<String> startQueueAction(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("beta/v1/action")
    Observable<String> startWidgetAction(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/timer/v1/posttimer")
    Observable<String> postTimer(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/timer/v1/updatetimer")
    Observable<String> updateTimer(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/timer/v1/deletetimer")
    Observable<String> deleteTimer(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/timer/v1/gettimer")
    Observable<String> getTimerByHub(@Header("authorization") String authorization, @Body RequestBody body);

    @GET("developStage/linkage/v1")
    Observable<String> getSceneStatus(@Header("authorization") String authorization);

    @POST("developStage/linkage/v1/delete")
    Observable<String> deleteSceneStatus(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/linkage/v2/update")
    Observable<String> updateSceneStatus(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("developStage/linkage/v2")
    Observable<String> addSceneStatus(@Header("authorization") String authorization, @Body RequestBody body);

    @POST("debug/executeRecord/getSceneRecords")
    Observable<String> getSceneLog(@Header("authorization") String authorization, @Body RequestBody body);

    @GET("developStage/token/openapi/v1/create")
    Observable<String> createOpenAPIToken(@Header("authorization") String authorization);

    //customer token
    @POST("developStage/token/customize/v1")
    Observable<String> createCustomizeToken(@Header("authorization") String authorization);

    @POST("developStage/deviceaction")
    Observable<String> actionDevice(@Header("authorization") String authorization, @Body RequestBody body);

    /**
     * Generic POST to any URL given by the caller. The base URL is ignored for this call.
     */
    @POST
    Observable<String> postDataToSevrer(@Header("authorization") String authorization, @Body RequestBody body, @Url String url);

    @POST("developStage/thirdservice/v1/report")
    Observable<String> reportStatus(@Header("authorization") String authorization, @Body RequestBody body);

}
