package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * One question of a visitor profile with the tags chosen for it.
 */
public class ExhibitorListLabel {

    private String qusName;
    private String qusEnName;
    private List<ActorLabelListBean> qusActorTagRes;

    public String getQusName() {
        return qusName;
    }

    public String getQusEnName() {
        return qusEnName;
    }

    public List<ActorLabelListBean> getQusActorTagRes() {
        return qusActorTagRes;
    }
}
