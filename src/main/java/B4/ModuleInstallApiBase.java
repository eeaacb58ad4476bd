/*
 * Concrete, empty subclass of ModuleInstallBase with no added behaviour.
 */
package B4;

public final class ModuleInstallApiBase extends ModuleInstallBase {
}
