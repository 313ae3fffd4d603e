package com.valvodor.switchbot.gsonUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.valvodor.switchbot.bean.WoDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TestJsonTypeAdapter extends TypeAdapter<List<WoDevice>> {

    @Override
    public void write(JsonWriter jsonWriter, List<WoDevice> o) throws IOException {
        // Always writes an empty object, whatever the list holds.
        jsonWriter.beginObject();
        for (int i = 0;i<o.size();i++){


        }
        jsonWriter.endObject();
    }

    @Override
    public List<WoDevice> read(JsonReader jsonReader) throws IOException {
        // The returned list is never filled, so callers always get an empty list.
        ArrayList<WoDevice> woDeviceArrayList = new ArrayList<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()){
            String name = jsonReader.nextName();
            System.out.println(name);
        // Only a key whose name contains "Items" is entered; the value of any other key is
        // skipped.
        if (name.contains("Items")){
            jsonReader.beginArray();
            while (jsonReader.hasNext()){
                jsonReader.beginObject();
                while (jsonReader.hasNext()){
                // Inside the "Items" array this reads names, which requires the array elements to
                // be read as name/value pairs.
                String items = jsonReader.nextName();
                switch (items){
                    case "":
                    case ":":
                        break;
                }
                if (items.equals("name")){
                    System.out.println(jsonReader.nextString());
                } else if (items.equals("age")){
                    System.out.println(jsonReader.nextInt());
                } else if (items.equals("messages")){
                    // "messages" is read as an array of strings and must be closed with endArray so
                    // the outer loop resumes at the right level.
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()){
                        System.out.println(jsonReader.nextString());
                    }
                    jsonReader.endArray();
                } else {
                    // any other value of an item is skipped
                    jsonReader.skipValue();
                }
                }
                jsonReader.endObject();
            }

            jsonReader.endArray();
        } else {
            jsonReader.skipValue();
        }
        }
        jsonReader.endObject();

        return woDeviceArrayList;
    }
}
