// Stand-in for a marker annotation of a library that reaches this code under this name: it marks a
// class as a plain value type and has no effect at run time.
package annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ValueAnnotation
