/*
 * Single-method contract that maps one string id to another string.
 */
package app.lifecycle3;

public interface StringTransform {
    String transform(String id);
}
