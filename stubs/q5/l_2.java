// Stands in for the Kotlin runtime's one-argument function type: h(value) applies it.
package q5;

public interface l_2 {
    Object h(Object value);
}
