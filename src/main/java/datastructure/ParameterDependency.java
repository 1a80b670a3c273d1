package datastructure;

/**
 * One registered dependency: the target is told whenever the source changes.
 */
public class ParameterDependency {

    private final ParameterItem source;
    private final ParameterDependencyListener target;

    /**
     * Both ends are fixed once made; changing a dependency takes a new instance.
     */
    public ParameterDependency(ParameterItem source, ParameterDependencyListener target) {
        this.source = source;
        this.target = target;
    }

    public ParameterItem getSource() {
        return source;
    }

    public ParameterDependencyListener getTarget() {
        return target;
    }
}
