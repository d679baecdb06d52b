// Stand-in for realm-java's Sort (the real library's native core cannot load on the JVM).
package io.realm;

public enum Sort {
    DESCENDING
}
