// Stand-in for the input type that CommonUtils.failUnsupported takes (no class of that name in the tree or a registry).
package stubs;

public final class StubInput {
}
