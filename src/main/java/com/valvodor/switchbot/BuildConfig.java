package com.valvodor.switchbot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valvodor.switchbot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 197;
  public static final String VERSION_NAME = "5.0.9";
  public static final String baseUrl = "https://api-prod.example/";
  public static final String betaUrl = " https://api-beta.example/";
  public static final String clientId = "YOUR_CLIENT_ID";
  public static final String clientSecret = null;
  public static final String identifyPoolId = "YOUR_IDENTITY_POOL_ID";
  public static final String instabugToken = "YOUR_INSTABUG_TOKEN";
  public static final String iot_keystore_ap = "iot_keystore_ap_release";
  public static final String iot_keystore_eu = "iot_keystore_eu_release";
  public static final String iot_keystore_us = "iot_keystore_us_release";
  public static final String logInKey = "cognito-idp.us-east-1.amazonaws.com/YOUR_USER_POOL_ID";
  public static final String mqtt_endpoint = "YOUR_MQTT_ENDPOINT";
  public static final String url_deletedevice = "developStage/device/v1/delete";
  public static final String url_mydevices = "developStage/device/v1/getdevice";
  public static final String url_post_device = "developStage/device/v2/postdevice";
  public static final String url_typedevices = "developStage/device/v1/getdevice";
  public static final String userPoolId = "YOUR_USER_POOL_ID";
}
