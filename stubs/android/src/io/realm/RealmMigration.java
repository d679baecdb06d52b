// Stand-in for realm-java's RealmMigration (the real library cannot load on the JVM): Realm runs it
// when a stored schema version is lower than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
