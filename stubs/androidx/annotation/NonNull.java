// Stands in for androidx.annotation.NonNull: marks a value that is never null.
package androidx.annotation;

public @interface NonNull {
}
