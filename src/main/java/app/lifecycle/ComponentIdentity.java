/*
 * Immutable value that pairs a component name with an integer id. Two instances are equal only
 * when the ids match and the names are either equal or both null. hashCode follows the same rule,
 * so instances behave correctly as map or set keys.
 */
package app.lifecycle;

/**
 * Identifies an Android component by its name and a unique id.
 */
public final class ComponentIdentity {

    public final String componentName;
    public final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComponentIdentity that = (ComponentIdentity) o;
        return uniqueId == that.uniqueId
                && (componentName != null ? componentName.equals(that.componentName) : that.componentName == null);
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0, so a null name with id 7 gives 0 * 31 + 7 = 7.
        int result = componentName != null ? componentName.hashCode() : 0;
        result = 31 * result + uniqueId;
        return result;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{"
                + "componentName='" + componentName + '\''
                + ", uniqueId=" + uniqueId
                + '}';
    }
}
