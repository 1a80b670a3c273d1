package datastructure;

/**
 * Told when a parameter it was registered on (CentralManager.registerParameterDependency) changes.
 */
public interface ParameterDependencyListener {
    /**
     * p is the source that changed, passed by that source itself.
     */
    public void parameterChanged(ParameterItem p);
}
