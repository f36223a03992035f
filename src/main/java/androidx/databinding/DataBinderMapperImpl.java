package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads. It starts from the app module's mapper,
 * whose dependencies bring in the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seltelix.sptaiUS.DataBinderMapperImpl());
  }
}
