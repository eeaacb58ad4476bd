package app.body;

public interface RequestBody2 {
    Object get();

    String getContentType();

    boolean isRepeatable();
}
