package com.valvodor.switchbot.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.valvodor.switchbot.BaseActivity;
import com.valvodor.switchbot.union.UnionBean.UnionScene;
import com.valvodor.switchbot.union.UnionBean.UnionUtils;

/**
 * Scene list screen of the older main screen (MainActivity): it hosts UnionSceneListFragment, runs
 * a manual scene when its button is pressed and reloads the list when the scene editor, which the
 * fragment starts on this activity with request 100, comes back.
 */
public class UnionBasicActivity extends BaseActivity implements UnionSceneListFragment.OnCallIotTrigger {

    UnionSceneListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id is needed because the fragment transaction places the fragment by
        // container id, and this view comes from no layout.
        container.setId(View.generateViewId());
        setContentView(container);
        listFragment = new UnionSceneListFragment();
        getSupportFragmentManager().beginTransaction().replace(container.getId(), listFragment).commit();
    }

    @Override
    public void callIotTrigger(int type, UnionScene scene) {
        // Only this trigger type runs the scene. Any other type is ignored.
        if (type == UnionSceneListFragment.ON_CALL_IOT_TRIGGER) {
            scene.triggerScene(this, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UnionUtils.ADD_UNION_SCENE_ACTIVITY_RESULT && resultCode == RESULT_OK) {
            // Passes success back to the caller, then reloads the list so the edited scene shows.
            setResult(RESULT_OK);
            listFragment.initData();
        }
    }
}
