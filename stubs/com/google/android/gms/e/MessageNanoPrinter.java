/*
 * Stand-in for the Play-services message printer behind MessageNano.toString. It lists the
 * message's public instance fields as "name: value" lines, arrays by their elements.
 * (protobuf-javanano's own MessageNanoPrinter only prints its own MessageNano.)
 */
package com.google.android.gms.e;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

final class MessageNanoPrinter {

    static String print(MessageNano message) {
        StringBuilder text = new StringBuilder();
        for (Field field : message.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String value = Arrays.deepToString(new Object[]{field.get(message)});
                text.append(field.getName()).append(": ").append(value, 1, value.length() - 1).append('\n');
            } catch (IllegalAccessException e) {
                return "Error printing proto: " + e.getMessage();
            }
        }
        return text.toString();
    }
}
