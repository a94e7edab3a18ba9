package androidx.databinding.library.baseAdapters;

/**
 * Stand-in for the mapper of the data binding adapters library (not served): it binds no layout
 * of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
