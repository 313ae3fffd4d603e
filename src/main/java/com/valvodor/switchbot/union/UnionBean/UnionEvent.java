package com.valvodor.switchbot.union.UnionBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A condition or action event. The type decides which subclass the method is cast to in
 * getJSONObject.
 */
public class UnionEvent<T extends UnionMethod, V extends UnionObject> implements Serializable {

    String type = "";
    String id;

/**
 * Keeps the old type and id, so an edited event replaces the one it came from.
 */
public UnionEvent(UnionEvent oldEvent, T unionMethod, V unionObject) {
    this.type = oldEvent.getType();
    this.id = oldEvent.getId();
    setMethod(unionMethod);
    setObject(unionObject);
}

    public UnionEvent(String type) {
        this.id = generateEventId();
        this.type = type;
    }



    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    T method;
    V object;

    public T getMethod() {
        return method;
    }
    public void setMethod(T method) {
        this.method = method;
    }


    public V getObject() {
        return object;
    }
    public void setObject(V object) {
        this.object = object;
    }

    /**
     * Same format as condition ids but with prefix "T04", for example "T04-202401011230-00012345".
     */
    public String generateEventId() {
        Random random = new Random();
        return "T04" + "-" + new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date()) + "-"
                + String.format("%08d", random.nextInt(99999999));
    }

    /**
     * Any other type returns an empty object. A JSONException stops filling and returns what was
     * built so far.
     */
    public JSONObject getJSONObject(){
        JSONObject jsonObject = new JSONObject();
        switch (type){
            case "union_condition_type":
                // A method that is not a UnionCondition throws ClassCastException here.
                UnionCondition condition = (UnionCondition) method;
                try {
                    // Null or empty fields are sent as "defaultId", "defaultName" and
                    // "defaultType".
                    if(condition.getId()!=null&&!condition.getId().equals("")){
                        jsonObject.put("conditionID", condition.getId());
                    } else {
                        jsonObject.put("conditionID", "defaultId");
                    }
                    if(condition.getName()!=null&&!condition.getName().equals("")){
                        jsonObject.put("name", condition.getName());
                    } else {
                        jsonObject.put("name", "defaultName");
                    }
                    if(condition.getType()!=null&&!condition.getType().equals("")){
                        jsonObject.put("conditionType", condition.getType());
                    } else {
                        jsonObject.put("conditionType", "defaultType");
                    }
                    // Colons are stripped from the device id, so "AA:BB" becomes "AABB". A null
                    // object or id throws.
                    jsonObject.put("deviceID",object.getId().replace(":",""));
                    jsonObject.put("target", object.getType());
                    JSONArray condition_array = new JSONArray();
                    for (int i = 0; i < condition.getValues().size(); i++) {
                        condition_array.put(i, condition.getValues().get(i).getJSONObject());
                    }
                    jsonObject.put("condition", condition_array);
                } catch (JSONException e) {
                }

                break;
            case "union_action_type":
                UnionAction action = (UnionAction) method;
                try {
                    if(action.getId()!=null&&!action.getId().equals("")){
                        jsonObject.put("actionID", action.getId());
                    } else {
                        jsonObject.put("actionID", "defaultId");
                    }
                    if(action.getName()!=null&&!action.getName().equals("")){
                        jsonObject.put("name", action.getName());
                    } else {
                        jsonObject.put("name", "defaultName");
                    }
                    if(action.getType()!=null&&!action.getType().equals("")){
                        jsonObject.put("actionType", action.getType());
                    } else {
                        jsonObject.put("actionType", "defaultType");
                    }
                    jsonObject.put("index", action.getIndex());
                    // Only the first value is sent. With no values, the "value" key is left out.
                    if (action.getValues().size() > 0) {
                        jsonObject.put("value", action.getValues().get(0).getJSONObject());
                    }
                } catch (JSONException e) {
                }

                break;
        }
        return jsonObject;
    }

}
