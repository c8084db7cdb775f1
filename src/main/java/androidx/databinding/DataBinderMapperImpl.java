package androidx.databinding;

/**
 * What the Android build generates for the app: DataBindingUtil loads this class by name and
 * reaches every module's bindings through the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new net.wellavik.launcher.DataBinderMapperImpl());
    }
}
