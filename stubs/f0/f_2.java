// Stands in for androidx's Consumer: a(value) accepts a value.
package f0;

public interface f_2 {
    void a(Object value);
}
