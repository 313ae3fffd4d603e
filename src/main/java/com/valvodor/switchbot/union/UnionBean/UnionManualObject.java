package com.valvodor.switchbot.union.UnionBean;

import java.util.ArrayList;

/**
 * Pseudo-object for a manually started scene. It only offers the "manual" condition.
 */
public class UnionManualObject extends UnionObject {

    static final String type = "manual";

    /**
     * The "manual" type also tells UnionCondition to use the manual name and description.
     */
    String[] ableCondition = {type};
    String[] ableAction = {};

    public UnionManualObject(UnionObject unionObject) {
        super(unionObject);
    }

    @Override
    public ArrayList<String> getAbleConditions() {
        ArrayList<String> ableCondition = new ArrayList<>();
        for (int i = 0; i < this.ableCondition.length; i++) {
            ableCondition.add(i, this.ableCondition[i]);
        }
        return ableCondition;
    }

    public UnionManualObject() {
        super(UnionManualObject.type);
    }

    @Override
    public ArrayList<String> getAbleActions() {
        ArrayList<String> ableAction = new ArrayList<>();
        for (int i = 0; i < this.ableAction.length; i++) {
            ableAction.add(i, this.ableAction[i]);
        }
        return ableAction;
    }
}
