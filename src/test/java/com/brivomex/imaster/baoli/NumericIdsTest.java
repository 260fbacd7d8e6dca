/*
 * Scans every Java source under src/main/java for ten-digit numbers starting with 21 and treats
 * each as a view id. For each one, the test checks that the built resource table files it under
 * type "id", and that both the R.id field and a lookup by entry name give back the same number.
 */
package com.brivomex.imaster.baoli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The code names some views by number (@OnClick(2131297386), case 2131298158:). Each such number
 * must be the id of a view in the built resource table, and R must give that view the same value.
 */
@RunWith(RobolectricTestRunner.class)
public class NumericIdsTest {

    @Test
    public void everyIdNumberInTheCodeIsTheIdOfItsView() throws Exception {
        // A TreeSet drops repeats, so a number used in several files counts once.
        Set<Integer> numbers = new TreeSet<>();
        // Word boundaries stop longer digit runs from matching; 2131297386 matches.
        Pattern literal = Pattern.compile("\\b21\\d{8}\\b");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = literal.matcher(read(f));
                while (m.find()) {
                    numbers.add(Integer.parseInt(m.group()));
                }
            }
        }
        // The distinct count is pinned, so adding or removing a numbered id in the code must
        // change 36.
        assertEquals(36, numbers.size());
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (int number : numbers) {
            // An unknown number makes getResourceTypeName throw, which fails the test here.
            assertEquals("id", res.getResourceTypeName(number));
            String name = res.getResourceEntryName(number);
            // getField throws if R.id has no field with the table's entry name.
            int fromR = R.id.class.getField(name).getInt(null);
            assertEquals(name, number, fromR);
            assertTrue(name, res.getIdentifier(name, "id", "com.brivomex.imaster.baoli") == number);
        }
    }

    private static String read(Path f) {
        try {
            return new String(Files.readAllBytes(f), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
