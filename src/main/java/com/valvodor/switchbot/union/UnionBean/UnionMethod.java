package com.valvodor.switchbot.union.UnionBean;

import android.content.Context;

import com.valvodor.switchbot.BaseApplication;

import java.io.Serializable;

/**
 * Common part of a scene condition or action: its id, display name and type. Each kind builds its
 * own description text for the object it works on.
 */
public abstract class UnionMethod implements Serializable {

    String id;
    String name;
    String type;

    public UnionMethod() {
    }

    /**
     * The order UnionScene.getScencesFromJson passes them in (actionType/conditionType, ID, name).
     */
    public UnionMethod(String type, String id, String name) {
        // The parameters are in the order type, id, name, which differs from the field order.
        // Swapping them at a call site still compiles.
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Text shown for this method applied to the given object.
     */
    public abstract String generateDescript(Context context, UnionObject unionObject);

    public String getString(int resId) {
        // Uses the application context, so strings resolve without a context being passed in.
        return BaseApplication.getContext().getString(resId);
    }
}
