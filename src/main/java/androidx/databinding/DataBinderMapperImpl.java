package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name, which the data-binding compiler generates for each
 * app: it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new pcc.cleancleaner.app.DataBinderMapperImpl());
    }
}
