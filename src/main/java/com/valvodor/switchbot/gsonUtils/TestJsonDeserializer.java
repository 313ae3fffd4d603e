package com.valvodor.switchbot.gsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valvodor.switchbot.bean.WoDevice;
import com.valvodor.switchbot.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expects an object whose "body" holds an "Items" array; a missing key gives null and fails with a
 * NullPointerException.
 */
public class TestJsonDeserializer implements JsonDeserializer<List<WoDevice>> {

    @Override
    public List<WoDevice> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ArrayList<WoDevice> woDeviceArrayList = new ArrayList<>();
        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject bodyObject = jsonObject.getAsJsonObject("body");
        JsonArray woDeviceArray = bodyObject.getAsJsonArray("Items");
        Iterator<JsonElement> iterator = woDeviceArray.iterator();

        while (iterator.hasNext()){
            // Each item only adds an empty WoDevice; its JSON is logged, not mapped, so the list
            // size equals the number of items.
            woDeviceArrayList.add(new WoDevice());
            JsonElement deviceObject =  iterator.next();
            Logger.i("test",deviceObject.toString());
        }

        return woDeviceArrayList;
    }
}
