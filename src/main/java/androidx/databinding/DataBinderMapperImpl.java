// Stand-in for the aggregate mapper the data binding compiler generates; DataBindingUtil instantiates it.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.qualanex.ediet.DataBinderMapperImpl());
  }
}
