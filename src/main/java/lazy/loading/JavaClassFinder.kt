/*
 * Resolves a class request to a classifier. A request with an outer class recurses on that outer
 * class and looks the name up through it. Any other request goes through the provider's fragments
 * for the containing package. Any link that resolves to nothing ends in null.
 */
package lazy.loading

import W8.g_2
import kotlin.collections.z_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassFinder(private val provider: LazyJavaPackageFragmentProvider) {
    fun findClass(request: g_2): d_2? {
        val fqName = request.d()

        val originKind: LightClassOriginKind? = LightClassOriginKind.SOURCE
        if (originKind == null) return null

        val outerClass = request.p()
        if (outerClass != null) {
            // Nested classes are resolved through the scope of their outer class
            val ownerClassifier = findClass(outerClass)
            // Each ?. step stops at null, so a missing outer class or name gives null instead of
            // throwing. The as? below then turns a result of any other type into null.
            val innerClassifier = ownerClassifier?.v0()?.e(request.name, NoLookupLocation.FROM_JAVA_LOADER)
            return innerClassifier as? d_2
        }

        val containingPackage = fqName.e()
        val packageFragments = provider.a(containingPackage)
        val jPackage = z_2.C0(packageFragments)

        return jPackage?.k?.d?.w(request.name, request)
    }
}
