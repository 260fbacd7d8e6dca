/*
 * Models one question as a Serializable object holding display names, a description, an int
 * sequence and a list of AnswerListBean answers. Each answer likewise holds names, ids, its own
 * sequence, a leaf flag and a nested subAnswerList. All accessors pass values through without
 * checks or sorting, so callers must do any ordering by sequence themselves.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks answerList, so AnswerListBean must also implement Serializable. No
 * serialVersionUID is declared, so the default one is computed from the class shape, and adding or
 * removing fields stops older serialized copies from loading.
 */
public class ExbitionRecommendQuestionList implements Serializable {

    private String aliasEnName;
    private String aliasName;
    private String description;
    private String enName;
    private String exhibitionId;
    private String id;
    private String name;
    /**
     * sequence is an int and reads 0 when never set, the same as an explicit zero.
     */
    private int sequence;
    private List<AnswerListBean> answerList;

    public void setAliasEnName(String aliasEnName) {
        this.aliasEnName = aliasEnName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }


    public String getAliasEnName() {
        return aliasEnName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getEnName() {
        return enName;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    /**
     * parentAnswerId and questionId are kept as plain strings, and nothing in this class resolves
     * them to objects.
     */
    public static class AnswerListBean  implements Serializable{

        private String aliasEnName;
        private String aliasName;
        private String enName;
        private String exhibitionId;
        private String id;
        private String name;
        private String parentAnswerId;
        private String questionId;
        private int sequence;
        /**
         * Declared as List<?>, so elements come back untyped and callers must cast them.
         * Serialization succeeds only if each element is itself Serializable.
         */
        private List<?> subAnswerList;
        /**
         * leaf reads false when it was never set.
         */
        private boolean leaf;


        public void setAliasEnName(String aliasEnName) {
            this.aliasEnName = aliasEnName;
        }

        public void setAliasName(String aliasName) {
            this.aliasName = aliasName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public void setExhibitionId(String exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentAnswerId(String parentAnswerId) {
            this.parentAnswerId = parentAnswerId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSubAnswerList(List<?> subAnswerList) {
            this.subAnswerList = subAnswerList;
        }

        public String getAliasEnName() {
            return aliasEnName;
        }

        public String getAliasName() {
            return aliasName;
        }

        public String getEnName() {
            return enName;
        }

        public String getExhibitionId() {
            return exhibitionId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentAnswerId() {
            return parentAnswerId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public int getSequence() {
            return sequence;
        }

        public List<?> getSubAnswerList() {
            return subAnswerList;
        }

        public boolean isLeaf() {
            return leaf;
        }

        public void setLeaf(boolean leaf) {
            this.leaf = leaf;
        }
    }
}
