/*
 * Checks two helpers: one zero-pads the counter to three digits, the other maps category numbers
 * 3, 4 and 5 to the key prefixes sn, mn and ln.
 */
package net.zalvitor.startapplication;

import net.zalvitor.startapplication.utils.UtilitySystem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilitySystemTest {

    @Test
    public void convertIntPadsTheCounterToThreeDigits() {
        assertEquals("007", UtilitySystem.convertInt(7));
        assertEquals("042", UtilitySystem.convertInt(42));
        assertEquals("123", UtilitySystem.convertInt(123));
    }

    @Test
    public void getExerciseGivesTheKeyPrefixOfEachCategory() {
        assertEquals("sn", UtilitySystem.getExercise(3));
        assertEquals("mn", UtilitySystem.getExercise(4));
        assertEquals("ln", UtilitySystem.getExercise(5));
        // Any other number, such as 0, gives an empty prefix.
        assertEquals("", UtilitySystem.getExercise(0));
    }
}
