/*
 * Reads every static int field of each class nested in R by reflection and checks the byte layout
 * of those ids across all nested classes.
 */
package com.free.scheduleas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RTest {

    /** Each nested class holds ids of package 0x7f and one type byte of its own, none repeated. */
    @Test
    public void idsCarryPackageAndOwnTypeWithoutClash() throws IllegalAccessException {
        Set<Integer> typeBytes = new HashSet<Integer>();
        int ids = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Set<Integer> seen = new HashSet<Integer>();
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) only works on static int fields, so any other field kind makes the
                // test throw.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // Example: 0x7f0a0003 >> 16 is 0x7f0a, masked to 0x0a.
                int fieldTypeByte = (id >> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field fixes the class's type byte, and the shared set rejects one
                // already claimed by another class.
                if (typeByte == null) {
                    typeByte = fieldTypeByte;
                    assertTrue(name + " shares its type byte", typeBytes.add(typeByte));
                }
                assertEquals(name, typeByte.intValue(), fieldTypeByte);
                assertTrue(name + " repeats an id", seen.add(id));
                ids++;
            }
        }
        // The total counts fields across every nested class, so any added or removed field changes
        // it.
        assertEquals(729, ids);
    }
}
