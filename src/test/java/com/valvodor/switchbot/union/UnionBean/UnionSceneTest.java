package com.valvodor.switchbot.union.UnionBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.valvodor.switchbot.union.UnionBean.union_remote_object.UnionTvObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a scene is written for the cloud (toJson) and read back from it (getScencesFromJson). */
@RunWith(RobolectricTestRunner.class)
public class UnionSceneTest {
    /**
     * The actions are listed Bot first, then TV, matching index 0 and index 1. Each name joins the
     * device and the command with ✚.
     */
    private static final String TV = "{\"actionID\":\"T03-2\",\"name\":\"Living TV✚Power\",\"actionType\":\"remoteAction_2\",\"index\":1,"
            + "\"value\":{\"deviceID\":\"02-TV\",\"deviceCmd\":\"11\",\"cmdType\":\"command\",\"deviceType\":\"remote\",\"parameter\":\"default\"}}";
    private static final String BOT = "{\"actionID\":\"T03-1\",\"name\":\"My Bot✚Press\",\"actionType\":\"WoHandAction\",\"index\":0,"
            + "\"value\":{\"deviceID\":\"C01122334455\",\"deviceCmd\":\"press\",\"cmdType\":\"command\",\"deviceType\":\"WoHand\",\"parameter\":\"default\"}}";
    /**
     * utcTime is in seconds: 27000 = 7.5 × 3600, which is 07:30 UTC. Only the second repeatDay
     * flag is set.
     */
    private static final String TIMER = "{\"conditionID\":\"T02-1\",\"name\":\"Schedule✚07:30, Sunday\",\"conditionType\":\"timer\","
            + "\"deviceID\":\"FFFFFFFFFFFF\",\"target\":\"timer\",\"condition\":[{\"name\":\"repeatDay\",\"status\":\"default\","
            + "\"value\":\"false,true,false,false,false,false,false\"},{\"name\":\"utcTime\",\"status\":\"time\",\"value\":\"27000\"}]}";

    /**
     * Only the scene type and its conditions vary; every other field stays fixed, so a round trip
     * can compare the whole object.
     */
    private static JSONObject scene(String type, String conditions) throws Exception {
        return new JSONObject("{\"itemID\":\"T01-1\",\"name\":\"Morning\",\"type\":\"" + type + "\",\"enable\":false,\"version\":2,"
                + "\"snsEnable\":true,\"conditionRelation\":\"or\",\"repeatDay\":[true,false,true,false,true,false,true],"
                + "\"startTime\":3600,\"endTime\":7200,\"updateTime\":1,\"conditions\":[" + conditions + "],\"actions\":[" + BOT + "," + TV + "]}");
    }

    @Test
    public void aTimerSceneReadFromTheCloudIsWrittenBackAsItCame() throws Exception {
        JSONObject cloud = scene("condition", TIMER);
        UnionScene scene = UnionScene.getScencesFromJson(new JSONArray().put(cloud)).get(0);
        // The colon-free deviceID is read back as a MAC with colons, and the device name is the
        // part of the action name before ✚.
        assertEquals("C0:11:22:33:44:55", scene.getActions().get(0).getObject().getId());
        assertEquals("My Bot", scene.getActions().get(0).getObject().getName());
        assertTrue(scene.getActions().get(1).getObject() instanceof UnionTvObject);
        assertEquals("Schedule", scene.getConditions().get(0).getObject().getName());

        JSONObject sent = UnionScene.toJson(scene);
        // toJson writes back every field except updateTime, so updateTime is dropped before the
        // compare.
        cloud.remove("updateTime");
        // Both sides are parsed with Gson, so the order of keys does not matter.
        assertEquals(JsonParser.parseString(cloud.toString()), JsonParser.parseString(sent.toString()));
    }

    @Test
    public void aManualSceneIsSentWithoutConditionsAndReadBackWithTheManualOne() throws Exception {
        ArrayList<UnionScene> scenes = UnionScene.getScencesFromJson(new JSONArray().put(scene("manual", "")));
        UnionScene scene = scenes.get(0);
        // An empty conditions array reads back as one condition of type manual, and toJson then
        // sends no conditions at all.
        assertEquals("manual", scene.getConditions().get(0).getObject().getType());
        assertTrue(scene.isValid());
        assertEquals(0, UnionScene.toJson(scene).getJSONArray("conditions").length());
    }
}
