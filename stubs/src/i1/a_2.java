// Stand-in for androidx.viewbinding.ViewBinding, which generated binding classes reach under this obfuscated name.
package i1;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
