package androidx.databinding;

/**
 * What the data binding compiler generates: the app's mapper, which brings in its libraries'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Adds the com.alvinex.kuaisheg mapper, so that package's layouts can be bound.
     */
    DataBinderMapperImpl() {
        addMapper(new com.alvinex.kuaisheg.DataBinderMapperImpl());
    }
}
