package app.di;

/**
 * The dependency graph as Spreadit keeps it; users cast it to AppComponent.
 */
public interface Component {
}
