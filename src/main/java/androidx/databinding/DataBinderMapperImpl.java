package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()};
 * the data-binding compiler normally generates this class. It merges the app's mapper (and, through
 * collectDependencies(), the library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garlevio.android.voicestorm.DataBinderMapperImpl());
    }
}
