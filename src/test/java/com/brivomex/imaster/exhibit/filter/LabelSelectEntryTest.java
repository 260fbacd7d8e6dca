/*
 * Exercises LabelSelectEntry directly. Level-one picks are sets of ints keyed by row index, and
 * level-two picks are keyed by the tag that createLevelTwoTag builds from a row and an answer.
 * LabelSelectorNew is a shared instance that maps a page key to its entry until clearAll.
 */
package com.brivomex.imaster.exhibit.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.exhibit.filter.entity.LabelSelectEntry;
import com.brivomex.imaster.exhibit.filter.entity.LabelSelectorNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;

/**
 * Label selection rules the filter screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelSelectEntryTest {

    @Test
    public void singleChoiceKeepsOnlyTheNewAnswerAndDropsTheOldSubAnswers() {
        LabelSelectEntry entry = new LabelSelectEntry();
        // The sub-answer set {3} is stored under the tag for answer 1 of row 0.
        entry.addLvOneData(0, new int[]{1});
        entry.addLvTwoData(LabelSelectEntry.createLevelTwoTag(0, 1), new HashSet<>(Collections.singletonList(3)));

        // Replaces row 0's picks with {2}; the assertion on "0-1" expects createLevelTwoTag(0, 1)
        // to yield that key.
        entry.resetLvOneData(0, 2);

        assertEquals(Collections.singleton(2), entry.getLvOneSelectors().get(0));
        assertFalse(entry.getLvTwoSelectors().containsKey("0-1"));
    }

    @Test
    public void multiChoiceAddsAndRemovingTheLastAnswerClearsTheRow() {
        LabelSelectEntry entry = new LabelSelectEntry();
        entry.addLvOneData(2, new int[]{0});
        entry.addLvOneData(2, new int[]{4});
        assertEquals(new HashSet<>(java.util.Arrays.asList(0, 4)), entry.getLvOneSelectors().get(2));

        // Removing both answers must delete row 2's key, not leave an empty set behind.
        entry.removeLvOneSingleLabel(2, 0);
        entry.removeLvOneSingleLabel(2, 4);
        assertFalse(entry.getLvOneSelectors().containsKey(2));
    }

    @Test
    public void storeKeepsSelectionsPerPageUntilCleared() {
        LabelSelectEntry entry = new LabelSelectEntry();
        LabelSelectorNew.getInstance().putSelectItems("PRODUCT_LIST", entry);
        // Identity check: the store keeps the very entry it was given.
        assertTrue(LabelSelectorNew.getInstance().getSelectItems("PRODUCT_LIST") == entry);
        assertNull(LabelSelectorNew.getInstance().getSelectItems("ACTOR_LIST"));
        // The store is shared, so it is cleared to leave no "PRODUCT_LIST" entry for later tests.
        LabelSelectorNew.getInstance().clearAll();
        assertNull(LabelSelectorNew.getInstance().getSelectItems("PRODUCT_LIST"));
    }
}
