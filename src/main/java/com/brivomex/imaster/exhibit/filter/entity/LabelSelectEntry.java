package com.brivomex.imaster.exhibit.filter.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The selection state of one filter screen: level one maps a question row to its chosen answer
 * positions; level two maps "row-answer" (createLevelTwoTag) to the chosen sub answer positions.
 */
public class LabelSelectEntry {

    private final Map<Integer, Set<Integer>> lvOneSelectors = new HashMap<>();
    private final Map<String, Set<Integer>> lvTwoSelectors = new HashMap<>();

    public LabelSelectEntry() {
    }

    public static String createLevelTwoTag(int row, int answer) {
        return row + "-" + answer;
    }

    public Map<Integer, Set<Integer>> getLvOneSelectors() {
        return lvOneSelectors;
    }

    public Map<String, Set<Integer>> getLvTwoSelectors() {
        return lvTwoSelectors;
    }

    /**
     * Replaces the answers of row (an empty or null set clears the row).
     */
    public void addLvOneData(int row, Set<Integer> answers) {
        if (answers == null || answers.isEmpty()) {
            lvOneSelectors.remove(row);
            return;
        }
        lvOneSelectors.put(row, new HashSet<>(answers));
    }

    /**
     * Adds answers to those already chosen for row.
     */
    public void addLvOneData(int row, int[] answers) {
        if (answers == null || answers.length == 0) {
            return;
        }
        Set<Integer> set = lvOneSelectors.get(row);
        if (set == null) {
            set = new HashSet<>();
            lvOneSelectors.put(row, set);
        }
        for (int answer : answers) {
            set.add(answer);
        }
    }

    /**
     * Single choice: row keeps only answer; sub answers chosen under its other answers are dropped.
     */
    public void resetLvOneData(int row, int answer) {
        Set<Integer> old = lvOneSelectors.get(row);
        if (old != null) {
            for (Integer previous : old) {
                if (previous != null && previous != answer) {
                    lvTwoSelectors.remove(createLevelTwoTag(row, previous));
                }
            }
        }
        Set<Integer> set = new HashSet<>();
        set.add(answer);
        lvOneSelectors.put(row, set);
    }

    public void addLvTwoData(String key, Set<Integer> subAnswers) {
        if (subAnswers == null || subAnswers.isEmpty()) {
            lvTwoSelectors.remove(key);
            return;
        }
        lvTwoSelectors.put(key, new HashSet<>(subAnswers));
    }

    public void removeLvOneSingleLabel(int row, int answer) {
        Set<Integer> set = lvOneSelectors.get(row);
        if (set == null) {
            return;
        }
        set.remove(answer);
        if (set.isEmpty()) {
            lvOneSelectors.remove(row);
        }
    }

    public void removeLvTwoData(int row, int answer) {
        lvTwoSelectors.remove(createLevelTwoTag(row, answer));
    }

    public void removeAllData() {
        lvOneSelectors.clear();
        lvTwoSelectors.clear();
    }

    @Override
    public String toString() {
        return "LabelSelectEntry{lvOne=" + lvOneSelectors + ", lvTwo=" + lvTwoSelectors + "}";
    }
}
