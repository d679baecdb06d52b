// Stand-in for realm-java's DynamicRealm (the real library cannot load on the JVM): only the schema
// that a RealmMigration edits.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
