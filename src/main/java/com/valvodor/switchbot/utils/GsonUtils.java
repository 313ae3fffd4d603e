package com.valvodor.switchbot.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Gson for the request bodies: a field marked @Expose(serialize = false) stays out of the JSON;
 * all other fields are written as usual.
 */
public class GsonUtils {

    public static Gson createGson() {
        // Only serialization is filtered, so reading JSON still fills @Expose(serialize = false)
        // fields. Fields without @Expose are written, unlike with
        // excludeFieldsWithoutExposeAnnotation.
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        return expose != null && !expose.serialize();
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }
}
