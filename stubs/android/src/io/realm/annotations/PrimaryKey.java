// Stand-in for realm-java's @PrimaryKey: the real library's native core is Android-only and cannot
// load on the JVM, so the in-memory io.realm stand-in reads this annotation to replace on update.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
