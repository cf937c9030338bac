/*
 * Checks that CheckUtil accepts an 18-character ID ending in X or x and rejects a wrong check
 * character or one changed digit, and that a password must be repeated exactly.
 */
package com.dl.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckUtilTest {

    @Test
    public void idCardNeedsItsCheckCharacter() {
        assertTrue(CheckUtil.checkIdCard("11010519491231002X"));
        assertTrue(CheckUtil.checkIdCard("11010519491231002x"));
        assertFalse(CheckUtil.checkIdCard("110105194912310021"));
        assertFalse(CheckUtil.checkIdCard("11010519491331002X"));
    }

    @Test
    public void repeatedPasswordMustMatch() {
        assertTrue(CheckUtil.checkPassword("secret1", "secret1"));
        assertFalse(CheckUtil.checkPassword("secret1", "secret2"));
        // Both entries are equal but only five characters long, so a length rule rejects it.
        assertFalse(CheckUtil.checkPassword("short", "short"));
    }
}
