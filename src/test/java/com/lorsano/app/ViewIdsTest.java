/*
 * Reflectively compares each public field of R$id in this package with the same-named static int
 * of the standalone package's R$id. A differing value fails the test, and an absent name fails it
 * through NoSuchFieldException. The final count pins the number of ids at 869, so adding or
 * removing an id means changing that number.
 */
package com.lorsano.app;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class ViewIdsTest {
    /** The ids that R$id.java names keep their values in the resources that aapt builds. */
    @Test
    public void resourceIdsKeepTheValuesThatTheCodeNames() throws Exception {
        Class<?> generated = Class.forName("com.lorsano.app.standalone.R$id");
        Field[] fields = R$id.class.getFields();
        for (Field field : fields) {
            assertEquals(field.getName(), field.getInt(null), generated.getField(field.getName()).getInt(null));
        }
        assertEquals(869, fields.length);
    }
}
