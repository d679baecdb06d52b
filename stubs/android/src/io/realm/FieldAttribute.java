// Stand-in for realm-java's FieldAttribute, as PocketAliceRealmMigration uses it (the real library
// cannot load on the JVM).
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
