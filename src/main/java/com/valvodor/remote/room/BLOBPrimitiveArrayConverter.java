package com.valvodor.remote.room;

import androidx.room.TypeConverter;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Stores boxed byte arrays as BLOB columns: Room keeps primitive byte[] natively, so a Byte[]
 * field is converted to and from it. A null stays null.
 */
public class BLOBPrimitiveArrayConverter {

    @TypeConverter
    public static byte[] toBlob(Byte[] array) {
        // ArrayUtils.toPrimitive throws if an element is null, e.g. {1, null}; only the whole
        // array may be null.
        return array == null ? null : ArrayUtils.toPrimitive(array);
    }

    @TypeConverter
    public static Byte[] fromBlob(byte[] blob) {
        return blob == null ? null : ArrayUtils.toObject(blob);
    }
}
