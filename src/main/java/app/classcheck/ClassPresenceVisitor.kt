package app.classcheck

import app.metadata.AnnotationDescriptor
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.u_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.b_2

/**
 * Annotation visitor that sets [found] once an annotation whose class id equals [u_2.b] is visited.
 */
class ClassPresenceVisitor(
    @JvmField val found: Ref.BooleanRef
) : p_2.c_2 {
    override fun a() {}

    override fun b(
        classId: b_2,
        source: AnnotationDescriptor
    ): p_2.a_2? {
        // Only an exact class-id match sets the flag, and nothing here ever resets it to false, so
        // it stays set for the rest of the visit.
        if (classId == u_2.b) {
            found.element = true
        }
        return null
    }
}
