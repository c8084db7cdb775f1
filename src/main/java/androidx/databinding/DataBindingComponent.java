package androidx.databinding;

/**
 * The app's data-binding component, which Android's Gradle build generates from the app's binding
 * adapters (the data-binding runtime references it but does not ship it). Every binding adapter of
 * this app is static, so the component has no adapter getters.
 */
public interface DataBindingComponent {
}
