package com.valvodor.remote.bean;

import java.io.Serializable;

/**
 * Holds a remote device's name, type, resource id and list position. Serializable, so adding or
 * renaming fields changes its serialized form.
 */
public class RemoteDevice implements Serializable{

    private String mName;
    private int mType;
    private int mResId;
    private int index;

    public int getIndex (){
        return index;
    }

    public void setIndex (int index){
        this.index = index;
    }

    public void SetName(String name){
        mName=name;
    }

    public String GetName(){
        return mName;
    }

    public void SetType(int type) {
        mType = type;
    }

    public int GetType(){
        return mType;
    }

    public void SetRes(int res) {
        mResId = res;
    }

    public int GetRes(){
        return mResId;
    }
    @Override
    public String toString() {
        // The text says "ETDevice" and leaves out index.
        return "ETDevice{" +
                "mName='" + mName + '\'' +
                ", mType=" + mType +
                ", mResId=" + mResId +
                '}';
    }
}
