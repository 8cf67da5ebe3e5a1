package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper, which brings the library's and the base
 * adapters' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evdevex.redwine.DataBinderMapperImpl());
  }
}
