package com.valvodor.switchbot.excutelog.https;

import android.util.Log;

import com.valvodor.remote.deviceroom.ExecuteRecordItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the cloud responses for execution logs into ExecuteRecordItem lists, and reads the paging
 * time mark. Every missing text field becomes "default" and every missing number becomes 0, so
 * callers never see null fields from an absent key.
 */
public class DealWithJSONUtil {
    /**
     * Parses a scene log response. Returns null when the top-level statusCode is not 100. A
     * JSONException part way through is only printed, so the caller gets whatever items were added
     * before the failure, which may be an empty list.
     */
    public static ArrayList<ExecuteRecordItem> dealforSenceLogJSON(String json) {
        // Every backslash in the whole response is removed before parsing, including any inside
        // field values. An escaped character in a name reaches the record without its backslash.
        String s = json.replaceAll("\\\\", "");
        ExecuteRecordItem executeRecordItem = null;

        ArrayList<ExecuteRecordItem> newResponseData = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(s);
            int statusCode = jsonObject.getInt("statusCode");
            if (100 == statusCode) {
                String body = jsonObject.getString("body");
                Log.d("DealWithJSONUtil", "dealforSenceLogJSON: body");

                // getString throws rather than returning null for a missing key, so a response
                // without "body" ends in the catch below with an empty list.
                if (body != null) {
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // Entries without "sceneInfo" are skipped entirely and never appear in the
                        // result.
                        if (jsonObject1.has("sceneInfo")) {

                            String sceneInfo = jsonObject1.getString("sceneInfo");
                            JSONObject object = new JSONObject(sceneInfo);
                            // An entry with "actionCount" is recorded as a whole scene run
                            // (isScene true). Otherwise an entry with "sceneID" is recorded as one
                            // device action inside a scene (isScene false). An entry with neither
                            // key is dropped.
                            if (object.has("actionCount")) {//场景
                                if (object.has("actionCount")) {
                                    int actionCount = object.getInt("actionCount");
                                    executeRecordItem = new ExecuteRecordItem();
                                    executeRecordItem.setActionCount(actionCount);
                                    if (jsonObject1.has("deviceID")) {
                                        String deviceID = jsonObject1.getString("deviceID");
                                        executeRecordItem.setDeviceID(deviceID);
                                    } else {
                                        executeRecordItem.setDeviceID("default");
                                    }
                                    if (jsonObject1.has("deviceName")) {
                                        String deviceName = jsonObject1.getString("deviceName");
                                        executeRecordItem.setDeviceName(deviceName);
                                    } else {
                                        executeRecordItem.setDeviceName("default");
                                    }
                                    if (jsonObject1.has("deviceType")) {
                                        String deviceType = jsonObject1.getString("deviceType");
                                        executeRecordItem.setDeviceType(deviceType);
                                    } else {
                                        executeRecordItem.setDeviceType("default");
                                    }
                                    if (jsonObject1.has("platform")) {
                                        String platform = jsonObject1.getString("platform");
                                        executeRecordItem.setPlatform(platform);
                                    } else {
                                        executeRecordItem.setPlatform("default");
                                    }
                                    if (jsonObject1.has("statusCode")) {
                                        int statusCode1 = jsonObject1.getInt("statusCode");
                                        executeRecordItem.setStatusCode(statusCode1);
                                    } else {
                                        executeRecordItem.setStatusCode(0);
                                    }

                                    if (jsonObject1.has("userID")) {
                                        String userID = jsonObject1.getString("userID");
                                        executeRecordItem.setUserID(userID);
                                    } else {
                                        executeRecordItem.setUserID("default");
                                    }
                                    if (jsonObject1.has("itemID")) {
                                        String itemID = jsonObject1.getString("itemID");
                                        executeRecordItem.setItemID(itemID);
                                    } else {
                                        executeRecordItem.setItemID("default");
                                    }
                                    if (jsonObject1.has("timeStamp")) {
                                        long timeStamp = jsonObject1.getLong("timeStamp");
                                        executeRecordItem.setTimeStamp(timeStamp);
                                    } else {
                                        executeRecordItem.setTimeStamp(0);
                                    }
                                    // deviceMode arrives as text and is parsed to an int. A value
                                    // like "12" gives 12, but a non-numeric value throws
                                    // NumberFormatException. That is not a JSONException, so it is
                                    // not caught here and leaves the method.
                                    if (jsonObject1.has("deviceMode")) {
                                        String deviceModeStr = jsonObject1.getString("deviceMode");
                                        int i1 = Integer.parseInt(deviceModeStr);
                                        executeRecordItem.setDeviceMode(i1);
                                    } else {
                                        executeRecordItem.setDeviceMode(0);
                                    }

                                    if (object.has("sceneType")) {
                                        String sceneType = object.getString("sceneType");
                                        executeRecordItem.setSceneType(sceneType);
                                    } else {
                                        executeRecordItem.setSceneType("default");
                                    }
                                    if (object.has("sceneName")) {
                                        String sceneName = object.getString("sceneName");
                                        executeRecordItem.setSceneName(sceneName);
                                    } else {
                                        executeRecordItem.setSceneName("default");
                                    }
                                    if (jsonObject1.has("parentDevice")) {
                                        String parentDevice = jsonObject1.getString("parentDevice");
                                        executeRecordItem.setParentDevice(parentDevice);
                                    } else {
                                        executeRecordItem.setParentDevice("default");
                                    }
                                    // Both branches tag the item with logType "senceType", so
                                    // scene items and device items from this method can only be
                                    // told apart by isScene.
                                    executeRecordItem.setLogType("senceType");
                                    executeRecordItem.setIsScene(true);

                                    Log.d("DealWithJSONUtil", "dealforSenceLogJSON: add(executeRecordItem1) " + executeRecordItem.getDeviceName());

                                    newResponseData.add(executeRecordItem);
                                }
                            } else if (object.has("sceneID")) {


                                executeRecordItem = new ExecuteRecordItem();
                                if (object.has("sceneID")) {
                                    String sceneID = object.getString("sceneID");
                                    executeRecordItem.setSceneID(sceneID);
                                } else {
                                    executeRecordItem.setSceneID("default");
                                }
                                if (object.has("sceneType")) {
                                    String sceneType = object.getString("sceneType");
                                    executeRecordItem.setSceneType(sceneType);
                                } else {
                                    executeRecordItem.setSceneType("default");
                                }
                                if (object.has("sceneName")) {
                                    String sceneName = object.getString("sceneName");
                                    executeRecordItem.setSceneName(sceneName);
                                } else {
                                    executeRecordItem.setSceneName("default");
                                }
                                if (jsonObject1.has("deviceID")) {
                                    String deviceID = jsonObject1.getString("deviceID");
                                    executeRecordItem.setDeviceID(deviceID);
                                } else {
                                    executeRecordItem.setDeviceID("default");
                                }
                                if (jsonObject1.has("deviceName")) {
                                    String deviceName = jsonObject1.getString("deviceName");
                                    executeRecordItem.setDeviceName(deviceName);
                                } else {
                                    executeRecordItem.setDeviceName("default");
                                }
                                if (jsonObject1.has("deviceType")) {
                                    String deviceType = jsonObject1.getString("deviceType");
                                    executeRecordItem.setDeviceType(deviceType);
                                } else {
                                    executeRecordItem.setDeviceType("default");
                                }
                                if (jsonObject1.has("platform")) {
                                    String platform = jsonObject1.getString("platform");
                                    executeRecordItem.setPlatform(platform);
                                } else {
                                    executeRecordItem.setPlatform("default");
                                }
                                if (jsonObject1.has("statusCode")) {
                                    int statusCode1 = jsonObject1.getInt("statusCode");
                                    executeRecordItem.setStatusCode(statusCode1);
                                } else {
                                    executeRecordItem.setStatusCode(0);
                                }

                                if (jsonObject1.has("userID")) {
                                    String userID = jsonObject1.getString("userID");
                                    executeRecordItem.setUserID(userID);
                                } else {
                                    executeRecordItem.setUserID("default");
                                }
                                if (jsonObject1.has("parentID")) {
                                    String parentID = jsonObject1.getString("parentID");
                                    executeRecordItem.setParentID(parentID);
                                } else {
                                    executeRecordItem.setParentID("default");
                                }
                                if (jsonObject1.has("timeStamp")) {
                                    long timeStamp = jsonObject1.getLong("timeStamp");
                                    executeRecordItem.setTimeStamp(timeStamp);
                                } else {
                                    executeRecordItem.setTimeStamp(0);
                                }

                                if (jsonObject1.has("parentDevice")) {
                                    String parentDevice = jsonObject1.getString("parentDevice");
                                    executeRecordItem.setParentDevice(parentDevice);
                                } else {
                                    executeRecordItem.setParentDevice("default");
                                }
                                if (jsonObject1.has("itemID")) {
                                    String itemID = jsonObject1.getString("itemID");
                                    executeRecordItem.setItemID(itemID);
                                } else {
                                    executeRecordItem.setItemID("default");
                                }
                                if (jsonObject1.has("deviceMode")) {
                                    String deviceModeStr = jsonObject1.getString("deviceMode");
                                    int i1 = Integer.parseInt(deviceModeStr);
                                    executeRecordItem.setDeviceMode(i1);
                                } else {
                                    executeRecordItem.setDeviceMode(0);
                                }
                                // "command" is itself a JSON string holding deviceCmd, cmdType and
                                // parameter. When it is absent, those three fields are left unset
                                // rather than set to "default".
                                if (jsonObject1.has("command")) {
                                    Log.d("DealWithJSONUtil", "dealforSenceLogJSON: command");
                                    String command = jsonObject1.getString("command");
                                    JSONObject jsonObject2 = new JSONObject(command);
                                    if (jsonObject2.has("deviceCmd")) {
                                        String deviceCmd = jsonObject2.getString("deviceCmd");
                                        executeRecordItem.setDeviceCmd(deviceCmd);
                                    } else {
                                        executeRecordItem.setDeviceCmd("default");
                                    }
                                    if (jsonObject2.has("cmdType")) {
                                        String cmdType = jsonObject2.getString("cmdType");
                                        executeRecordItem.setCmdType(cmdType);
                                    } else {
                                        executeRecordItem.setCmdType("default");
                                    }
                                    if (jsonObject2.has("parameter")) {
                                        String parameter = jsonObject2.getString("parameter");
                                        executeRecordItem.setParameter(parameter);
                                    } else {
                                        executeRecordItem.setParameter("default");
                                    }
                                }
                                // itemID is read a second time here with the same result as the
                                // earlier read, so the value stored does not change.
                                if (jsonObject1.has("itemID")) {
                                    String itemIDString = jsonObject1.getString("itemID");
                                    executeRecordItem.setItemID(itemIDString);
                                } else {
                                    executeRecordItem.setItemID("default");
                                }
                                executeRecordItem.setLogType("senceType");
                                executeRecordItem.setIsScene(false);
                                Log.d("DealWithJSONUtil", "dealforSenceLogJSON: add(ExecuteRecordItem) " + executeRecordItem.getDeviceName());


                                newResponseData.add(executeRecordItem);
                            }


                        }

                    }
                }

                Log.d("DealWithJSONUtil", "dealforSenceLogJSON: tempList.size:" + newResponseData.size());
            } else {
                Log.d("DealWithJSONUtil", "dealforSenceLogJSON: statusCode");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("DealWithJSONUtil", "dealforSenceLogJSON: tempList " + newResponseData.toString());

        Log.d("DealWithJSONUtil", "dealforSenceLogJSON: tempList " + newResponseData.toString());
        return newResponseData;

    }


    /**
     * Parses a device log response. Unlike the scene parser, backslashes are kept and every array
     * element becomes an item, whether or not it has sceneInfo. Returns null when statusCode is
     * not 100.
     */
    public static ArrayList<ExecuteRecordItem> dealforDeviceLogJSON(String json) {
        ArrayList<ExecuteRecordItem> newResponseData = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            int statusCode = jsonObject.getInt("statusCode");
            if (100 == statusCode) {
                String body = jsonObject.getString("body");
                if (body != null) {
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        ExecuteRecordItem executeRecordItem = new ExecuteRecordItem();

                        if (jsonObject1.has("deviceID")) {
                            String deviceID = jsonObject1.getString("deviceID");
                            executeRecordItem.setDeviceID(deviceID);
                        } else {
                            executeRecordItem.setDeviceID("default");
                        }
                        if (jsonObject1.has("deviceName")) {
                            String deviceName = jsonObject1.getString("deviceName");
                            executeRecordItem.setDeviceName(deviceName);
                        } else {
                            executeRecordItem.setDeviceName("default");
                        }
                        if (jsonObject1.has("deviceType")) {
                            String deviceType = jsonObject1.getString("deviceType");
                            executeRecordItem.setDeviceType(deviceType);
                        } else {
                            executeRecordItem.setDeviceType("default");
                        }
                        if (jsonObject1.has("platform")) {
                            String platform = jsonObject1.getString("platform");
                            executeRecordItem.setPlatform(platform);
                        } else {
                            executeRecordItem.setPlatform("default");
                        }
                        if (jsonObject1.has("statusCode")) {
                            int statusCode1 = jsonObject1.getInt("statusCode");
                            executeRecordItem.setStatusCode(statusCode1);
                        } else {
                            executeRecordItem.setStatusCode(0);
                        }

                        if (jsonObject1.has("userID")) {
                            String userID = jsonObject1.getString("userID");
                            executeRecordItem.setUserID(userID);
                        } else {
                            executeRecordItem.setUserID("default");
                        }
                        if (jsonObject1.has("itemID")) {
                            String itemID = jsonObject1.getString("itemID");
                            executeRecordItem.setItemID(itemID);
                        } else {
                            executeRecordItem.setItemID("default");
                        }
                        if (jsonObject1.has("timeStamp")) {
                            long timeStamp = jsonObject1.getLong("timeStamp");
                            executeRecordItem.setTimeStamp(timeStamp);
                        } else {
                            executeRecordItem.setTimeStamp(0);
                        }

                        if (jsonObject1.has("parentDevice")) {
                            String parentDevice = jsonObject1.getString("parentDevice");
                            executeRecordItem.setParentDevice(parentDevice);
                        } else {
                            executeRecordItem.setParentDevice("default");
                        }
                        // Same rule as in the scene parser: a non-numeric deviceMode throws
                        // NumberFormatException, which escapes this method.
                        if (jsonObject1.has("deviceMode")) {
                            String deviceModeStr = jsonObject1.getString("deviceMode");
                            int i1 = Integer.parseInt(deviceModeStr);
                            executeRecordItem.setDeviceMode(i1);
                        } else {
                            executeRecordItem.setDeviceMode(0);
                        }
                        if (jsonObject1.has("command")) {
                            Log.d("DealWithJSONUtil", "dealforDeviceLogJSON: command");
                            String command = jsonObject1.getString("command");
                            JSONObject jsonObject2 = new JSONObject(command);
                            if (jsonObject2.has("deviceCmd")) {
                                String deviceCmd = jsonObject2.getString("deviceCmd");
                                executeRecordItem.setDeviceCmd(deviceCmd);
                            } else {
                                executeRecordItem.setDeviceCmd("default");
                            }
                            if (jsonObject2.has("cmdType")) {
                                String cmdType = jsonObject2.getString("cmdType");
                                executeRecordItem.setCmdType(cmdType);
                            } else {
                                executeRecordItem.setCmdType("default");
                            }
                            if (jsonObject2.has("parameter")) {
                                String parameter = jsonObject2.getString("parameter");
                                executeRecordItem.setParameter(parameter);
                            } else {
                                executeRecordItem.setParameter("default");
                            }
                        }
                        // Scene fields are filled only when "sceneInfo" is present. Otherwise they
                        // are left unset rather than "default".
                        if (jsonObject1.has("sceneInfo")) {
                            String sceneInfo = jsonObject1.getString("sceneInfo");
                            JSONObject jsonObject2 = new JSONObject(sceneInfo);
                            if (jsonObject2.has("sceneType")) {
                                String sceneType = jsonObject2.getString("sceneType");
                                executeRecordItem.setSceneType(sceneType);
                            } else {
                                executeRecordItem.setSceneType("default");
                            }
                            if (jsonObject2.has("sceneName")) {
                                String sceneName = jsonObject2.getString("sceneName");
                                executeRecordItem.setSceneName(sceneName);
                            } else {
                                executeRecordItem.setSceneName("default");
                            }
                            if (jsonObject2.has("sceneID")) {
                                String sceneID = jsonObject2.getString("sceneID");
                                executeRecordItem.setSceneID(sceneID);
                            } else {
                                executeRecordItem.setSceneID("default");
                            }
                        }
                        Log.d("DealWithJSONUtil", "dealforDeviceLogJSON: add");
                        executeRecordItem.setLogType("deviceType");
                        // Every item from this method is marked isScene true and logType
                        // "deviceType", regardless of its content.
                        executeRecordItem.setIsScene(true);
                        newResponseData.add(executeRecordItem);
                    }
                }

            } else {
                Log.d("DealWithJSONUtil", "dealforSenceLogJSON: statusCode");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newResponseData;

    }


    /**
     * Returns the "lastTimeStamp" value used as the next paging point. Returns 0 when the key is
     * missing or the text is not a JSON object.
     */
    public static long getEndTime(String json) {
        ArrayList<ExecuteRecordItem> responseData = new ArrayList<>();
        long lastTimeStamp = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            lastTimeStamp = jsonObject.getLong("lastTimeStamp");

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        return lastTimeStamp;

    }
}
