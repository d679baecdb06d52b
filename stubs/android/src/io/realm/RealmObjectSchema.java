// Stand-in for realm-java's RealmObjectSchema (the real library cannot load on the JVM): a class's
// fields with their types.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldTypes.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        // Attributes are ignored here, while realm-java applies them to the field.
        fieldTypes.put(fieldName, fieldType);
        return this;
    }
}
